/*
 * Dagger factory that creates a new FestivalQuizPresenter on every get call, then fills in its
 * injected fields. The four constructor dependencies come from separate providers, and the members
 * injector runs on each new instance before it is returned.
 */
package com.welmevan.mytvshow.ui.festivalquiz;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FestivalQuizPresenter_Factory<V extends FestivalQuizMvpView> implements Factory<FestivalQuizPresenter<V>> {
    /**
     * Sets the fields the constructor does not take, such as notifRepository.
     */
    private final MembersInjector<FestivalQuizPresenter<V>> membersInjector;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<AppEncryptionHelper> encryptionHelperProvider;

    public FestivalQuizPresenter_Factory(MembersInjector<FestivalQuizPresenter<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<AppEncryptionHelper> encryptionHelperProvider) {
        // Java asserts run only when assertions are enabled, so with assertions off a null
        // provider is stored here unchecked.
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
    public FestivalQuizPresenter<V> get() {
        // Each call asks every provider again and builds a fresh presenter, so one presenter is
        // shared only if the providers or the caller cache it.
        return MembersInjectors.injectMembers(membersInjector, new FestivalQuizPresenter<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), encryptionHelperProvider.get()));
    }

    /**
     * Static entry point that only wraps the arguments in a new factory.
     */
    public static <V extends FestivalQuizMvpView> Factory<FestivalQuizPresenter<V>> create(MembersInjector<FestivalQuizPresenter<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<AppEncryptionHelper> encryptionHelperProvider) {
        return new FestivalQuizPresenter_Factory<V>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider, encryptionHelperProvider);
    }
}
