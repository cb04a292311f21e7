/*
 * Dagger members injector for MyFirebaseMessagingService. injectMembers writes the
 * notifRepository, userRepository and dataManager fields straight from their providers, in that
 * order, so those fields are only set once it has run.
 */
package com.welmevan.mytvshow.service.fcm;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector
    implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<NotifRepository> notifRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<NotifRepository> notifRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    // Asserts are checked only when assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert notifRepositoryProvider != null;
    this.notifRepositoryProvider = notifRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the three providers in the same order.
   */
  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<NotifRepository> notifRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    return new MyFirebaseMessagingService_MembersInjector(
        notifRepositoryProvider,
        userRepositoryProvider,
        dataManagerProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // A null service is rejected with an explicit NullPointerException before any provider is
    // read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notifRepository = notifRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }
}
