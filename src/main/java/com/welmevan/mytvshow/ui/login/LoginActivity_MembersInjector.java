/*
 * Fills LoginActivity's injected members for Dagger. The user repository goes through
 * BaseActivity's injector and the presenter field is set directly, each taken from its Provider at
 * injection time.
 */
package com.welmevan.mytvshow.ui.login;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<LoginMvpPresenter<LoginMvpView>> presenterProvider;

    public LoginActivity_MembersInjector(
            Provider<UserRepository> userRepositoryProvider,
            Provider<LoginMvpPresenter<LoginMvpView>> presenterProvider) {
        // These asserts only run when Java assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(
            Provider<UserRepository> userRepositoryProvider,
            Provider<LoginMvpPresenter<LoginMvpView>> presenterProvider) {
        return new LoginActivity_MembersInjector(userRepositoryProvider, presenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
        // A fresh get() on each injection, so whether activities share a presenter depends on how
        // the provider is scoped.
        instance.presenter = presenterProvider.get();
    }
}
