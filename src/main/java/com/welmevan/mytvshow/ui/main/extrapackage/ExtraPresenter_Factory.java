/*
 * Supplies ExtraPresenter instances to dependency injection. Each get() asks each of the four
 * providers for a value once, passes them to the presenter's constructor, and then hands the new
 * presenter to the members injector so that its injected fields and methods are filled before it
 * is returned. create() is a static route to the same constructor, typed as the Factory interface.
 */
package com.welmevan.mytvshow.ui.main.extrapackage;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new ExtraPresenter on every get() and caches nothing, so any scoping is up to the
 * component that holds this factory.
 */
public final class ExtraPresenter_Factory<V extends ExtraMvpView>
        implements Factory<ExtraPresenter<V>> {
    private final MembersInjector<ExtraPresenter<V>> membersInjector;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> disposableProvider;

    private final Provider<AppEncryptionHelper> encryptionHelperProvider;

    public ExtraPresenter_Factory(
            MembersInjector<ExtraPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<AppEncryptionHelper> encryptionHelperProvider) {
        // These checks run only when the JVM has assertions enabled. With them off, a null
        // provider is stored here and fails with a NullPointerException on the first get().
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
    public ExtraPresenter<V> get() {
        // Constructor injection comes first and member injection second. The providers are read in
        // the constructor's parameter order, and what comes back is the presenter just built.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ExtraPresenter<V>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        disposableProvider.get(),
                        encryptionHelperProvider.get()));
    }

    /**
     * Gives the same result as calling the constructor, so callers can hold it as a plain Factory.
     */
    public static <V extends ExtraMvpView> Factory<ExtraPresenter<V>> create(
            MembersInjector<ExtraPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<AppEncryptionHelper> encryptionHelperProvider) {
        return new ExtraPresenter_Factory<V>(
                membersInjector,
                dataManagerProvider,
                schedulerProvider,
                disposableProvider,
                encryptionHelperProvider);
    }
}
