/*
 * Dagger members injector that sets the dataManager field of a SyncService from its provider, and
 * rejects a null service.
 */
package com.welmevan.mytvshow.service;

import com.welmevan.mytvshow.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector
    implements MembersInjector<SyncService> {
  private final Provider<DataManager> dataManager;

  public SyncService_MembersInjector(
      Provider<DataManager> dataManager) {
    assert dataManager != null;
    this.dataManager = dataManager;
  }

  public static MembersInjector<SyncService> create(
      Provider<DataManager> dataManager) {
    return new SyncService_MembersInjector(dataManager);
  }

  @Override
  public void injectMembers(SyncService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay non-private in SyncService. Each injection
    // reads the provider again.
    instance.dataManager = dataManager.get();
  }
}
