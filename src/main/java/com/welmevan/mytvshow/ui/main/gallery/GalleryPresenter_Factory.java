/*
 * Supplies GalleryPresenter objects to the injector and builds a new one on every get(). It reads
 * one value from each of four stored providers, constructs the presenter with them, then runs the
 * stored members injector over it. Nothing is cached, so presenters share a data manager,
 * schedulers or disposable container only if those providers are scoped that way.
 */
package com.welmevan.mytvshow.ui.main.gallery;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GalleryPresenter_Factory<V extends GalleryMvpView>
    implements Factory<GalleryPresenter<V>> {
  private final MembersInjector<GalleryPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<AppEncryptionHelper> appEncryptionHelperProvider;

  public GalleryPresenter_Factory(
      MembersInjector<GalleryPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
    // Checked only when the JVM runs with assertions on; otherwise a null slips through and breaks
    // at first use.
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
  public GalleryPresenter<V> get() {
    // Delegates to createPresenter, so both entry points give an unshared instance.
    return createPresenter();
  }

  public static <V extends GalleryMvpView> Factory<GalleryPresenter<V>> create(
      MembersInjector<GalleryPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
    // Factory method that wraps the constructor with the same arguments.
    return new GalleryPresenter_Factory<>(
        membersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider,
        appEncryptionHelperProvider);
  }

  public GalleryPresenter<V> createPresenter() {
    // Constructor dependencies are fetched and the object built before member injection, so
    // injected members cannot be read inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GalleryPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get(),
            appEncryptionHelperProvider.get()));
  }
}
