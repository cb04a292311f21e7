/*
 * Builds RatingDialogPresenter instances for Dagger. get asks each of the four providers for a
 * value and passes them to the constructor in the order data manager, scheduler provider,
 * disposable container, encryption helper. It then runs the members injector on the new presenter
 * before returning it. create is a static shortcut for the constructor. The class is generic in
 * the view type V, so one factory serves one chosen view type.
 */
package com.welmevan.mytvshow.ui.main.rating;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RatingDialogPresenter_Factory<V extends RatingDialogMvpView> implements Factory {
  private final MembersInjector<RatingDialogPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<AppEncryptionHelper> appEncryptionHelperProvider;

  public RatingDialogPresenter_Factory(
      MembersInjector<RatingDialogPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument fails later, in
    // get.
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
  public RatingDialogPresenter<V> get() {
    // Each get builds a new presenter and asks every provider again, so whether presenters share a
    // data manager or a disposable container depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RatingDialogPresenter<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get(),
            appEncryptionHelperProvider.get()));
  }

  public static <V extends RatingDialogMvpView> Factory<RatingDialogPresenter<V>> create(
      MembersInjector<RatingDialogPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
    return new RatingDialogPresenter_Factory<V>(
        membersInjector,
        dataManagerProvider,
        schedulerProviderProvider,
        compositeDisposableProvider,
        appEncryptionHelperProvider);
  }
}
