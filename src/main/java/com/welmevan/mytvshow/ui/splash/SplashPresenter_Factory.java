/*
 * Dagger factory that builds a SplashPresenter. get resolves the four constructor dependencies
 * from their providers and constructs the presenter. It then runs the members injector, so the
 * field-injected notifRepository is set before the instance is returned. Every get call makes a
 * new presenter, and create wraps the same five arguments in a factory.
 */
package com.welmevan.mytvshow.ui.splash;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashPresenter_Factory<V extends SplashMvpView> implements Factory<SplashPresenter<V>> {
  private final MembersInjector<SplashPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<AppEncryptionHelper> encryptionHelperProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    // These null checks run only when Java assertions are enabled; with assertions off, a null
    // argument fails later at its first use in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
    assert encryptionHelperProvider != null;
    this.encryptionHelperProvider = encryptionHelperProvider;
  }

  @Override
  public SplashPresenter<V> get() {
    // Injection runs after construction, so the constructor cannot use notifRepository;
    // injectMembers returns the same instance once its fields are filled.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SplashPresenter<>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get(),
            encryptionHelperProvider.get()));
  }

  /**
   * Generic in V, so the same factory works for any view type that extends SplashMvpView.
   */
  public static <V extends SplashMvpView> Factory<SplashPresenter<V>> create(
      MembersInjector<SplashPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    return new SplashPresenter_Factory<>(
        membersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider,
        encryptionHelperProvider);
  }
}
