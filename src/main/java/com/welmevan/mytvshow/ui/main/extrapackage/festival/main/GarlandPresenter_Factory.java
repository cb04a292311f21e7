/*
 * Dagger Factory for GarlandPresenter. Each get() builds a new presenter from four providers and
 * then runs the members injector on it. create is the static entry point that wraps the five
 * dependencies, and the constructor only checks and stores them.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.main;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GarlandPresenter_Factory<V extends GarlandMvpView>
        implements Factory<GarlandPresenter<V>> {
    private final MembersInjector<GarlandPresenter<V>> membersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;
    private final Provider<AppEncryptionHelper> encryptionHelperProvider;

    /**
     * No caching here: every call creates a separate presenter.
     */
    @Override
    public GarlandPresenter<V> get() {
        return newPresenter();
    }

    public GarlandPresenter_Factory(
            MembersInjector<GarlandPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<AppEncryptionHelper> encryptionHelperProvider) {
        // These asserts run only with JVM assertions enabled; otherwise a null dependency fails
        // later, inside newPresenter.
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

    public GarlandPresenter<V> newPresenter() {
        // Fetches a fresh value from each provider per call; MembersInjectors.injectMembers
        // applies field injection and returns the same presenter.
        return MembersInjectors.injectMembers(membersInjector, new GarlandPresenter<>(
                dataManagerProvider.get(),
                schedulerProviderProvider.get(),
                compositeDisposableProvider.get(),
                encryptionHelperProvider.get()));
    }

    /**
     * Being generic, this lets the view type parameter be inferred where the factory is wired.
     */
    public static <V extends GarlandMvpView> Factory<GarlandPresenter<V>> create(
            MembersInjector<GarlandPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<AppEncryptionHelper> encryptionHelperProvider) {
        return new GarlandPresenter_Factory<>(
                membersInjector,
                dataManagerProvider,
                schedulerProviderProvider,
                compositeDisposableProvider,
                encryptionHelperProvider);
    }
}
