/*
 * Fills the injectable fields of a DetailsActivity: the user repository through the base
 * activity's injector, and the presenter field directly, each value taken from its provider at
 * injection time. DetailsActivity triggers this through its component in onCreate, before it first
 * uses presenter.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.details;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector
        implements MembersInjector<DetailsActivity> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<DetailsMvpPresenter<DetailsMvpView>> presenterProvider;

    public DetailsActivity_MembersInjector(
            Provider<UserRepository> userRepositoryProvider,
            Provider<DetailsMvpPresenter<DetailsMvpView>> presenterProvider) {
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DetailsActivity instance) {
        // A null target is rejected at once with an explicit NullPointerException instead of
        // failing later, partway through setting fields.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are filled first, then this class's own presenter field.
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<DetailsActivity> create(
            Provider<UserRepository> userRepositoryProvider,
            Provider<DetailsMvpPresenter<DetailsMvpView>> presenterProvider) {
        return new DetailsActivity_MembersInjector(userRepositoryProvider, presenterProvider);
    }
}
