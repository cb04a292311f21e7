/*
 * Builds MainPresenter objects on request. get() takes one value from each of the four constructor
 * providers and constructs the presenter with them. It then passes the new object to the members
 * injector, so field injection runs only after the constructor has finished. The factory keeps
 * nothing but its providers and asks each of them again on every get(). Whether callers share
 * dependencies or get new ones therefore depends on how those providers are scoped.
 */
package com.welmevan.mytvshow.ui.main;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainPresenter_Factory<V extends MainMvpView> implements Factory<MainPresenter<V>> {
    private final MembersInjector<MainPresenter<V>> membersInjector;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<AppEncryptionHelper> appEncryptionHelperProvider;

    /**
     * The asserts only fire when the JVM runs with assertions enabled. Without them, a null
     * provider is stored here and fails only when get() calls it.
     */
    public MainPresenter_Factory(MembersInjector<MainPresenter<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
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
    public MainPresenter<V> get() {
        // Constructor arguments are resolved in the order the constructor declares them, and
        // member injection comes last. Fields that the injector sets, such as notifRepository, are
        // therefore still unset while the constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new MainPresenter<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), appEncryptionHelperProvider.get()));
    }

    /**
     * Static entry point that infers V from the call site and returns the result typed as a plain
     * Factory.
     */
    public static <V extends MainMvpView> Factory<MainPresenter<V>> create(MembersInjector<MainPresenter<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<AppEncryptionHelper> appEncryptionHelperProvider) {
        return new MainPresenter_Factory<V>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider, appEncryptionHelperProvider);
    }
}
