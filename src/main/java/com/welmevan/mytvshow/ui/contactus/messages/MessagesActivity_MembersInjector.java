/*
 * Injects a messages screen: the base activity's user repository is set through the shared base
 * injector, then the presenter field is filled with whatever the presenter provider returns at
 * that moment. Instances come from create or the constructor, which only keep the two providers.
 */
package com.welmevan.mytvshow.ui.contactus.messages;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesActivity_MembersInjector implements MembersInjector<MessagesActivity> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<MessageMvpPresenter<MessageMvpView>> presenterProvider;

    public MessagesActivity_MembersInjector(
            Provider<UserRepository> userRepositoryProvider,
            Provider<MessageMvpPresenter<MessageMvpView>> presenterProvider) {
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MessagesActivity> create(
            Provider<UserRepository> userRepositoryProvider,
            Provider<MessageMvpPresenter<MessageMvpView>> presenterProvider) {
        return new MessagesActivity_MembersInjector(
                userRepositoryProvider, presenterProvider);
    }

    @Override
    public void injectMembers(MessagesActivity instance) {
        // A null activity fails here with a descriptive NullPointerException before either
        // provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectUserRepository(
                instance, userRepositoryProvider);
        // A presenter is requested from the provider on each injection, so separate activities get
        // the same presenter only if the provider returns one.
        instance.presenter = presenterProvider.get();
    }
}
