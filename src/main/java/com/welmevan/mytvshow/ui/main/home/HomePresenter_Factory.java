/*
 * Dagger factory that builds a new HomePresenter on each get call. It takes one instance from each
 * of the four dependency providers and passes them to the constructor in the same order as its
 * parameters. It then runs the members injector over the new presenter before returning it. The
 * static create method only wraps the constructor, letting callers fix the view type V at the call
 * site.
 */
package com.welmevan.mytvshow.ui.main.home;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomePresenter_Factory<V extends HomeMvpView> implements Factory<HomePresenter<V>> {
  private final MembersInjector<HomePresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<AppEncryptionHelper> encryptionHelperProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument is kept and fails
    // later inside get.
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
  public HomePresenter<V> get() {
    // Construction comes first and member injection second, and the same presenter instance that
    // was injected is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomePresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get(),
            encryptionHelperProvider.get()));
  }

  /**
   * Declared as its own generic method because a static method cannot use the class's type
   * parameter V.
   */
  public static <V extends HomeMvpView> Factory<HomePresenter<V>> create(
      MembersInjector<HomePresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    return new HomePresenter_Factory<V>(
        membersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider,
        encryptionHelperProvider);
  }
}
