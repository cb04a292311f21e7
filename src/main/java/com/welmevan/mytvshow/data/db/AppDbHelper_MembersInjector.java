/*
 * Fills AppDbHelper's package-visible userRepository field from a provider, and must run on each
 * new AppDbHelper before saveUser is used.
 */
package com.welmevan.mytvshow.data.db;

import com.welmevan.mytvshow.data.db.model.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDbHelper_MembersInjector implements MembersInjector<AppDbHelper> {
  private final Provider<UserRepository> userRepositoryProvider;

  public AppDbHelper_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<AppDbHelper> create(Provider<UserRepository> userRepositoryProvider) {
    return new AppDbHelper_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(AppDbHelper instance) {
    // A null instance fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written directly, which works only because both classes share a package and the field is not
    // private.
    instance.userRepository = userRepositoryProvider.get();
  }
}
