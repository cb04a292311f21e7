/*
 * Builds PackagesPresenter instances for the dependency injector. Each get() call pulls one fresh
 * value from each of four providers, passes them to the presenter constructor, then hands the new
 * object to a members injector before returning it. The providers and injector are fixed at
 * construction and shared by every presenter this factory makes, so whether those presenters share
 * a DataManager or CompositeDisposable depends on how the providers themselves are scoped.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PackagesPresenter_Factory<V extends PackagesMvpView> implements Factory<PackagesPresenter<V>> {
  private final MembersInjector<PackagesPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<AppEncryptionHelper> appEncryptionHelperProvider;

  public PackagesPresenter_Factory(
      MembersInjector<PackagesPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later, on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
    assert appEncryptionHelperProvider != null;
    this.appEncryptionHelperProvider = appEncryptionHelperProvider;
  }

  @Override
  public PackagesPresenter<V> get() {
    // Returns a new presenter on each call; the factory holds no cached instance.
    return createPresenter();
  }

  public static <V extends PackagesMvpView> Factory<PackagesPresenter<V>> create(
      MembersInjector<PackagesPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
    // Static entry point used in place of the constructor; it only forwards its arguments.
    return new PackagesPresenter_Factory<>(
        membersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider,
        appEncryptionHelperProvider);
  }

  public PackagesPresenter<V> createPresenter() {
    // Constructor arguments are resolved first, in the order dataManager, scheduler,
    // compositeDisposable, appEncryptionHelper. Member injection then runs on the built object,
    // which MembersInjectors.injectMembers returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PackagesPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get(),
            appEncryptionHelperProvider.get()));
  }
}
