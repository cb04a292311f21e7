/*
 * Dagger members injector for MainBarandeActivity. It keeps two providers, and injectMembers fills
 * the base activity's user repository through BaseActivity_MembersInjector, then assigns the
 * package-private presenter field with presenterProvider.get(). Because it writes the field
 * directly, presenter must stay visible within this package.
 */
package com.welmevan.mytvshow.ui.main;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainBarandeActivity_MembersInjector implements MembersInjector<MainBarandeActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MainMvpPresenter<MainMvpView>> presenterProvider;

  public MainBarandeActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MainMvpPresenter<MainMvpView>> presenterProvider) {
    // assert only runs when assertions are enabled; otherwise a null provider is stored here and
    // fails later, when injectMembers calls it.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainBarandeActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MainMvpPresenter<MainMvpView>> presenterProvider) {
    return new MainBarandeActivity_MembersInjector(userRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainBarandeActivity instance) {
    // Throws its own NullPointerException with a message before it touches any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled first, then this class's presenter.
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
    instance.presenter = presenterProvider.get();
  }
}
