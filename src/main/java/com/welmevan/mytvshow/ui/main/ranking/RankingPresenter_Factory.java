/*
 * Dagger factory that builds a new RankingPresenter on every get(). It draws a DataManager,
 * SchedulerProvider, CompositeDisposable and AppEncryptionHelper from their providers and passes
 * them to the presenter's constructor. It then runs the members injector on the new instance so
 * that any injectable fields are set too. The static create method builds the factory from the
 * same five arguments, in the order the constructor takes them.
 */
package com.welmevan.mytvshow.ui.main.ranking;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RankingPresenter_Factory<V extends RankingMvpView> implements Factory<RankingPresenter<V>> {
  private final Provider<AppEncryptionHelper> encryptionHelperProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;
  private final Provider<DataManager> dataManagerProvider;

  private final MembersInjector<RankingPresenter<V>> membersInjector;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public RankingPresenter_Factory(
      MembersInjector<RankingPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    // Null checks apply only when assertions are enabled; otherwise a null provider fails on the
    // first get().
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
  public RankingPresenter<V> get() {
    // Constructor injection happens first and members injection second.
    // MembersInjectors.injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RankingPresenter<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get(),
            encryptionHelperProvider.get()));
  }

  public static <V extends RankingMvpView> Factory<RankingPresenter<V>> create(
      MembersInjector<RankingPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> encryptionHelperProvider) {
    return new RankingPresenter_Factory<V>(
        membersInjector,
        dataManagerProvider,
        schedulerProviderProvider,
        compositeDisposableProvider,
        encryptionHelperProvider);
  }
}
