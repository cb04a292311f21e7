/*
 * Sets the dependencies of QuizBarandeActivity from two providers: the base activity's user
 * repository and the quiz presenter. The constructor stores the providers, and each injectMembers
 * call first fills the inherited field, then pulls a presenter for the activity.
 */
package com.welmevan.mytvshow.ui.quiz;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizBarandeActivity_MembersInjector
        implements MembersInjector<QuizBarandeActivity> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<QuizMvpPresenter<QuizMvpView>> presenterProvider;

    public QuizBarandeActivity_MembersInjector(
            Provider<UserRepository> userRepositoryProvider,
            Provider<QuizMvpPresenter<QuizMvpView>> presenterProvider) {
        // These asserts only run when assertions are enabled.
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QuizBarandeActivity> create(
            Provider<UserRepository> userRepositoryProvider,
            Provider<QuizMvpPresenter<QuizMvpView>> presenterProvider) {
        return new QuizBarandeActivity_MembersInjector(userRepositoryProvider, presenterProvider);
    }

    @Override
    public void injectMembers(QuizBarandeActivity instance) {
        // A null instance is rejected with an explicit NullPointerException before any field is
        // set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
        // A presenter is fetched from the provider on each injection, so its scope is left to the
        // provider.
        instance.presenter = presenterProvider.get();
    }
}
