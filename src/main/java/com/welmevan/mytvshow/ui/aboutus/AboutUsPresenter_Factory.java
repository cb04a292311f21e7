/*
 * Produces a new AboutUsPresenter on each get() and keeps no values of its own: it asks each of
 * the four dependency providers for a value at that moment. create is a static shortcut to the
 * constructor with the same arguments, and the type parameter V only fixes the view type the
 * caller expects.
 */
package com.welmevan.mytvshow.ui.aboutus;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds an AboutUsPresenter through its constructor, then runs field injection on it through
 * membersInjector.
 */
public final class AboutUsPresenter_Factory<V extends AboutUsMvpView>
    implements Factory<AboutUsPresenter<V>> {
  /**
   * Applied to the finished presenter, so whatever it injects is not yet set while the presenter's
   * constructor runs.
   */
  private final MembersInjector<AboutUsPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<AppEncryptionHelper> appEncryptionHelperProvider;

  public AboutUsPresenter_Factory(
      MembersInjector<AboutUsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // later, as a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
    assert appEncryptionHelperProvider != null;
    this.appEncryptionHelperProvider = appEncryptionHelperProvider;
  }

  @Override
  public AboutUsPresenter<V> get() {
    // Two calls give two distinct presenters; whether they share the data manager or the
    // encryption helper is up to those providers.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AboutUsPresenter<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get(),
            appEncryptionHelperProvider.get()));
  }

  /**
   * V is erased at run time, so this one method builds a factory for any AboutUsMvpView subtype
   * without a cast.
   */
  public static <V extends AboutUsMvpView> Factory<AboutUsPresenter<V>> create(
      MembersInjector<AboutUsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
    return new AboutUsPresenter_Factory<V>(
        membersInjector,
        dataManagerProvider,
        schedulerProviderProvider,
        compositeDisposableProvider,
        appEncryptionHelperProvider);
  }
}
