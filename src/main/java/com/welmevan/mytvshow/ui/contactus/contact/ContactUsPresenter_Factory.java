/*
 * Builds contact presenters on demand: each get call pulls a data manager, scheduler provider,
 * composite disposable and encryption helper from its providers, passes them to the presenter
 * constructor, then runs the members injector over the new instance before returning it. create is
 * a static shortcut to the constructor, and the type parameter only carries the view type through.
 * Nothing is cached here, so whether presenters share a disposable depends on what the disposable
 * provider returns.
 */
package com.welmevan.mytvshow.ui.contactus.contact;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ContactUsPresenter_Factory<V extends ContactUsMvpView>
        implements Factory<ContactUsPresenter<V>> {
    /**
     * Applied in get after construction; MembersInjectors.injectMembers hands back the same
     * instance once the injector has run over it.
     */
    private final MembersInjector<ContactUsPresenter<V>> membersInjector;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> disposableProvider;

    private final Provider<AppEncryptionHelper> encryptionHelperProvider;

    public ContactUsPresenter_Factory(
            MembersInjector<ContactUsPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<AppEncryptionHelper> encryptionHelperProvider) {
        // These asserts fire only when assertions are enabled; otherwise a null provider first
        // fails with a NullPointerException when get dereferences it.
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
    public ContactUsPresenter<V> get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new ContactUsPresenter<V>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        disposableProvider.get(),
                        encryptionHelperProvider.get()));
    }

    /**
     * V is fixed by the caller's view type, and each call returns a new factory.
     */
    public static <V extends ContactUsMvpView> Factory<ContactUsPresenter<V>> create(
            MembersInjector<ContactUsPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<AppEncryptionHelper> encryptionHelperProvider) {
        return new ContactUsPresenter_Factory<V>(
                membersInjector,
                dataManagerProvider,
                schedulerProvider,
                disposableProvider,
                encryptionHelperProvider);
    }
}
