/*
 * Dagger factory that builds a QuizPresenter from four constructor providers and then lets the
 * members injector set its field-injected members. get and newInstance each create a fresh
 * presenter from fresh provider values, and the static create wraps the same five dependencies
 * into a new factory. The constructor's non-null asserts only take effect when Java assertions are
 * enabled.
 */
package com.welmevan.mytvshow.ui.quiz;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class QuizPresenter_Factory<V extends QuizMvpView> implements Factory<QuizPresenter<V>> {
  /**
   * Applied after construction to set the fields the constructor does not take.
   */
  private final MembersInjector<QuizPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<AppEncryptionHelper> appEncryptionHelperProvider;

  public QuizPresenter_Factory(
      MembersInjector<QuizPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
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
  public QuizPresenter<V> get() {
        // No caching: every call builds a new presenter.
        return newInstance();
      }

  public QuizPresenter<V> newInstance() {
    // The constructor runs first and injectMembers then sets notifRepository and context, so those
    // fields are still null inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new QuizPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get(),
            appEncryptionHelperProvider.get()));
  }

  /**
   * Static entry point that returns a new factory over the given providers.
   */
  public static <V extends QuizMvpView> Factory<QuizPresenter<V>> create(
      MembersInjector<QuizPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
    return new QuizPresenter_Factory<V>(
        membersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider,
        appEncryptionHelperProvider);
  }
}
