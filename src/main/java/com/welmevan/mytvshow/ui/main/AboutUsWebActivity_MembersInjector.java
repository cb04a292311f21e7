/*
 * Injects an AboutUsWebActivity: injectMembers passes the user repository provider to
 * BaseActivity's injector first, then sets the presenter field from its own provider. The
 * presenter provider's get() is called anew on each injection.
 */
package com.welmevan.mytvshow.ui.main;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.aboutus.AboutUsMvpPresenter;
import com.welmevan.mytvshow.ui.aboutus.AboutUsMvpView;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills BaseActivity's user repository field, then the about screen's presenter field.
 */
public final class AboutUsWebActivity_MembersInjector implements MembersInjector<AboutUsWebActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AboutUsMvpPresenter<AboutUsMvpView>> presenterProvider;

  public AboutUsWebActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AboutUsMvpPresenter<AboutUsMvpView>> presenterProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is stored,
    // and presenterProvider.get() would throw later.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A static factory that only calls the constructor with the same two providers.
   */
  public static MembersInjector<AboutUsWebActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AboutUsMvpPresenter<AboutUsMvpView>> presenterProvider) {
    return new AboutUsWebActivity_MembersInjector(userRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AboutUsWebActivity instance) {
    if (instance == null) {
      // A null activity fails at once with this message, before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider);
    instance.presenter = presenterProvider.get();
  }
}
