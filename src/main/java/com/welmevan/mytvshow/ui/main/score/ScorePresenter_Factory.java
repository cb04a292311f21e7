/*
 * Builds ScorePresenter instances for the dependency graph. get takes one value from each of the
 * four providers and passes them to the constructor as data manager, scheduler provider,
 * disposable and encryption helper. It then runs the members injector on the new presenter before
 * returning it. create is a static shortcut for the constructor. Each get asks every provider
 * again, so whether presenters share a DataManager or CompositeDisposable depends on how those
 * providers are scoped.
 */
package com.welmevan.mytvshow.ui.main.score;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ScorePresenter_Factory<V extends ScoreMvpView> implements Factory<ScorePresenter<V>> {
    private final MembersInjector<ScorePresenter<V>> membersInjector;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> disposableProvider;

    private final Provider<AppEncryptionHelper> encryptionHelperProvider;

    public ScorePresenter_Factory(
            MembersInjector<ScorePresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<AppEncryptionHelper> encryptionHelperProvider) {
        // These null checks take effect only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert disposableProvider != null;
        this.disposableProvider = disposableProvider;
        assert encryptionHelperProvider != null;
        this.encryptionHelperProvider = encryptionHelperProvider;
    }

    @Override
    public ScorePresenter<V> get() {
        // The members injector runs on the newly constructed presenter, and that same instance is
        // returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ScorePresenter<V>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        disposableProvider.get(),
                        encryptionHelperProvider.get()));
    }

    /**
     * The type parameter lets one factory type serve whichever ScoreMvpView subtype the graph
     * requests.
     */
    public static <V extends ScoreMvpView> Factory<ScorePresenter<V>> create(
            MembersInjector<ScorePresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<AppEncryptionHelper> encryptionHelperProvider) {
        return new ScorePresenter_Factory<V>(
                membersInjector,
                dataManagerProvider,
                schedulerProvider,
                disposableProvider,
                encryptionHelperProvider);
    }
}
