/*
 * Dagger factory that builds a new PublicPushPresenter on each get call. It holds a members
 * injector and four providers. get pulls one value from each provider and passes them to the
 * presenter constructor in the order data manager, scheduler provider, composite disposable and
 * encryption helper. It then runs the members injector on the new instance before returning it,
 * and create is a static shortcut to the constructor.
 */
package com.welmevan.mytvshow.ui.splash.pushnotif;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PublicPushPresenter_Factory<V extends PublicPushMvpView>
        implements Factory<PublicPushPresenter<V>> {
    private final MembersInjector<PublicPushPresenter<V>> membersInjector;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<AppEncryptionHelper> encryptionHelperProvider;

    public PublicPushPresenter_Factory(
            MembersInjector<PublicPushPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider
            , Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<AppEncryptionHelper> encryptionHelperProvider) {

        // Asserts run only when assertions are enabled, so otherwise a null argument surfaces at
        // the first get call.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProvider != null;
        this.schedulerProviderProvider = schedulerProvider;
        assert compositeDisposableProvider != null;
        this.compositeDisposableProvider = compositeDisposableProvider;
        assert encryptionHelperProvider != null;
        this.encryptionHelperProvider = encryptionHelperProvider;
    }

    @Override
    public PublicPushPresenter<V> get() {
        // MembersInjectors.injectMembers returns the same instance after injecting it, so field
        // injection always follows construction.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PublicPushPresenter<V>(dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get(), encryptionHelperProvider.get()));
    }

    public static <V extends PublicPushMvpView> Factory<PublicPushPresenter<V>> create(
            MembersInjector<PublicPushPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<AppEncryptionHelper> encryptionHelperProviderProvider) {

        // The diamond takes V from the call site, so one factory method serves any view type that
        // extends PublicPushMvpView.
        return new PublicPushPresenter_Factory<>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider, encryptionHelperProviderProvider);
    }
}
