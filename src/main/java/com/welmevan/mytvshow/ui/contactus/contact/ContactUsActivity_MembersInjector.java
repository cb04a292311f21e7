/*
 * Fills a contact activity's injected fields from two providers: the user repository goes through
 * the base activity's injector and the presenter is assigned straight to the package-visible
 * field. create and the constructor only store the providers, and each injectMembers call asks the
 * presenter provider for a presenter.
 */
package com.welmevan.mytvshow.ui.contactus.contact;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsActivity_MembersInjector implements MembersInjector<ContactUsActivity> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ContactUsMvpPresenter<ContactUsMvpView>> presenterProvider;

    public ContactUsActivity_MembersInjector(
            Provider<UserRepository> userRepositoryProvider,
            Provider<ContactUsMvpPresenter<ContactUsMvpView>> presenterProvider) {
        // These checks run only when assertions are enabled; otherwise a null presenter provider
        // first fails with a NullPointerException at the get call in injectMembers.
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ContactUsActivity> create(
            Provider<UserRepository> userRepositoryProvider,
            Provider<ContactUsMvpPresenter<ContactUsMvpView>> presenterProvider) {
        return new ContactUsActivity_MembersInjector(userRepositoryProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ContactUsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
        instance.presenter = presenterProvider.get();
    }
}
