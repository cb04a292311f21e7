/*
 * Fills MainPresenter's notifRepository field after construction, drawing a fresh value from its
 * provider on each injectMembers call.
 */
package com.welmevan.mytvshow.ui.main;

import com.welmevan.mytvshow.data.db.model.NotifRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector<V extends MainMvpView> implements MembersInjector<MainPresenter<V>> {
    private final Provider<NotifRepository> notifRepositoryProvider;

    public MainPresenter_MembersInjector(Provider<NotifRepository> notifRepositoryProvider) {
        assert notifRepositoryProvider != null;
        this.notifRepositoryProvider = notifRepositoryProvider;
    }

    public static <V extends MainMvpView> MembersInjector<MainPresenter<V>> create(Provider<NotifRepository> notifRepositoryProvider) {
        return new MainPresenter_MembersInjector<V>(notifRepositoryProvider);
    }

    @Override
    public void injectMembers(MainPresenter<V> instance) {
        // A null presenter is rejected with an explicit message rather than failing on the field
        // write below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.notifRepository = notifRepositoryProvider.get();
    }
}
