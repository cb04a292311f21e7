/*
 * Dagger members injector for SplashPresenter's one injected field: injectMembers rejects a null
 * target and sets notifRepository from its provider. It runs after construction, so
 * notifRepository cannot be used in the constructor.
 */
package com.welmevan.mytvshow.ui.splash;

import com.welmevan.mytvshow.data.db.model.NotifRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector<V extends SplashMvpView>
    implements MembersInjector<SplashPresenter<V>> {
  private final Provider<NotifRepository> notifRepositoryProvider;

  public SplashPresenter_MembersInjector(Provider<NotifRepository> notifRepositoryProvider) {
    assert notifRepositoryProvider != null;
    this.notifRepositoryProvider = notifRepositoryProvider;
  }

  public static <V extends SplashMvpView> MembersInjector<SplashPresenter<V>> create(
      Provider<NotifRepository> notifRepositoryProvider) {
    return new SplashPresenter_MembersInjector<V>(notifRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashPresenter<V> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether the repository is shared depends on how the
    // provider is scoped.
    instance.notifRepository = notifRepositoryProvider.get();
  }
}
