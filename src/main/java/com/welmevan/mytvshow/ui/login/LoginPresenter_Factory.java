/*
 * Builds LoginPresenter instances for Dagger. Each get() constructs a new presenter from the
 * current values of the four providers, then lets membersInjector fill any injected members before
 * returning it. create is the static entry point that wraps the same constructor, and the caller
 * chooses the view type V.
 */
package com.welmevan.mytvshow.ui.login;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginPresenter_Factory<V extends LoginMvpView> implements Factory<LoginPresenter<V>> {
    private final MembersInjector<LoginPresenter<V>> membersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;
    private final Provider<AppEncryptionHelper> helperProvider;

    public LoginPresenter_Factory(
            MembersInjector<LoginPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<AppEncryptionHelper> helperProvider) {
        // The asserts only run with assertions enabled; when they are off, a null provider
        // surfaces as a NullPointerException on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert disposableProvider != null;
        this.disposableProvider = disposableProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    @Override
    public LoginPresenter<V> get() {
        // MembersInjectors.injectMembers runs the injector on the instance and returns that same
        // instance, so member injection happens after construction.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LoginPresenter<>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        disposableProvider.get(),
                        helperProvider.get()));
    }

    /**
     * The caller picks V, so one factory class serves any LoginMvpView subtype.
     */
    public static <V extends LoginMvpView> Factory<LoginPresenter<V>> create(
            MembersInjector<LoginPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<AppEncryptionHelper> helperProvider) {
        return new LoginPresenter_Factory<>(
                membersInjector, dataManagerProvider, schedulerProvider, disposableProvider, helperProvider);
    }
}
