/*
 * Builds a new NewsPresenter each time get is called. It pulls a data manager, scheduler provider,
 * composite disposable and encryption helper from its providers and passes them to the
 * constructor. It then runs the members injector on the new presenter before returning it. create
 * is a static shortcut for the constructor, taking the same arguments in the same order.
 */
package com.welmevan.mytvshow.ui.main.news;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NewsPresenter_Factory<V extends NewsMvpView>
    implements Factory<NewsPresenter<V>> {
  /**
   * Applied after construction, so any field injection works on a presenter that already holds its
   * constructor arguments.
   */
  private final MembersInjector<NewsPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<AppEncryptionHelper> encryptionHelperProvider;

  public NewsPresenter_Factory(
      MembersInjector<NewsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    // These asserts catch null arguments only when assertions are enabled; otherwise a null
    // surfaces at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
    assert encryptionHelperProvider != null;
    this.encryptionHelperProvider = encryptionHelperProvider;
  }

  @Override
  public NewsPresenter<V> get() {
    // Nothing is cached here: two calls give two separate presenters, each built by asking every
    // provider again.
    return createPresenter();
  }

  public NewsPresenter<V> createPresenter() {
    return
        MembersInjectors.injectMembers(membersInjector, new NewsPresenter<V>(
                dataManagerProvider.get(),
                schedulerProviderProvider.get(),
                compositeDisposableProvider.get(),
                encryptionHelperProvider.get())
        );
  }

  public static <V extends NewsMvpView> Factory<NewsPresenter<V>> create(
      MembersInjector<NewsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    return new NewsPresenter_Factory<V>(
        membersInjector,
        dataManagerProvider,
        schedulerProviderProvider,
        compositeDisposableProvider,
        encryptionHelperProvider);
  }

}
