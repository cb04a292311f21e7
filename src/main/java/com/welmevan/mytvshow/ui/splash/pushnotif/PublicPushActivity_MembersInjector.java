/*
 * Dagger members injector that fills the injected fields of PublicPushActivity from three
 * providers. The constructor and create only store the providers, and injectMembers does the work
 * on each call. The base-class user repository is injected first through
 * BaseActivity_MembersInjector, then the presenter and the notification repository, each from its
 * own Provider.get call.
 */
package com.welmevan.mytvshow.ui.splash.pushnotif;

import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicPushActivity_MembersInjector implements MembersInjector<PublicPushActivity> {
    private final Provider<UserRepository> userRepository;

    private final Provider<PublicPushMvpPresenter<PublicPushMvpView>> presenterProvider;

    private final Provider<NotifRepository> notifRepositoryProvider;

    public PublicPushActivity_MembersInjector(Provider<UserRepository> userRepository
            , Provider<PublicPushMvpPresenter<PublicPushMvpView>> presenterProvider
            , Provider<NotifRepository> notifRepositoryProvider){

        // These asserts check only when Java assertions are enabled; otherwise a null provider
        // fails later, in injectMembers.
        assert userRepository != null;
        this.userRepository = userRepository;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert notifRepositoryProvider != null;
        this.notifRepositoryProvider = notifRepositoryProvider;
    }

    public static MembersInjector<PublicPushActivity> create(
            Provider<UserRepository> userRepository
            , Provider<PublicPushMvpPresenter<PublicPushMvpView>> presenterProvider
            , Provider<NotifRepository> notifRepositoryProvider) {

        return new PublicPushActivity_MembersInjector(userRepository, presenterProvider, notifRepositoryProvider);
    }

    @Override
    public void injectMembers(PublicPushActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        BaseActivity_MembersInjector.injectUserRepository(instance, userRepository);
        // The activity relies on this field being set before it calls presenter.attachView in
        // onCreate.
        instance.presenter = presenterProvider.get();
        instance.notifRepository = notifRepositoryProvider.get();
    }
}
