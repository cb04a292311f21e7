/*
 * Fills an UnderBuildActivity's injected fields from two providers. The user repository field
 * declared on BaseActivity goes through BaseActivity's own injector, and the presenter field is
 * declared on this activity. create is a static shortcut to the constructor.
 */
package com.welmevan.mytvshow.ui.splash.understructure;

import com.welmevan.mytvshow.data.db.model.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnderBuildActivity_MembersInjector implements MembersInjector<UnderBuildActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UnderBuildMvpPresenter<UnderBuildMvpView>> presenterProvider;

  public UnderBuildActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UnderBuildMvpPresenter<UnderBuildMvpView>> presenterProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UnderBuildActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UnderBuildMvpPresenter<UnderBuildMvpView>> presenterProvider) {
    return new UnderBuildActivity_MembersInjector(userRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UnderBuildActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the subclass's own field.
    com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider);
    // A value is drawn from the provider on each injection; whether it is a shared instance
    // depends on the provider's binding.
    instance.presenter = presenterProvider.get();
  }
}
