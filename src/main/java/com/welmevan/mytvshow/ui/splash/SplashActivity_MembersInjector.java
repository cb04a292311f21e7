/*
 * Dagger members injector that fills SplashActivity's injected fields from three providers.
 * injectMembers first hands the UserRepository provider to BaseActivity_MembersInjector, then sets
 * presenter and notifRepository by calling each provider's get at injection time. create builds an
 * instance from the same three providers.
 */
package com.welmevan.mytvshow.ui.splash;

import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SplashMvpPresenter<SplashMvpView>> presenterProvider;

  private final Provider<NotifRepository> notifRepositoryProvider;

  public SplashActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SplashMvpPresenter<SplashMvpView>> presenterProvider,
      Provider<NotifRepository> notifRepositoryProvider) {
    // The null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with a NullPointerException at its first get.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert notifRepositoryProvider != null;
    this.notifRepositoryProvider = notifRepositoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SplashMvpPresenter<SplashMvpView>> presenterProvider,
      Provider<NotifRepository> notifRepositoryProvider) {
    return new SplashActivity_MembersInjector(
        userRepositoryProvider, presenterProvider, notifRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target is rejected with an explicit message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class field is set first, then this class's own fields.
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
    // get is called on every injection, so whether the presenter is shared depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
    instance.notifRepository = notifRepositoryProvider.get();
  }
}
