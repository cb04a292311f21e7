/*
 * Fills a FestivalQuizActivity's injected fields from two providers. injectMembers rejects a null
 * instance, sets the base activity's user repository through BaseActivity_MembersInjector, then
 * assigns the presenter field with a fresh provider.get() on each call.
 */
package com.welmevan.mytvshow.ui.festivalquiz;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FestivalQuizActivity_MembersInjector
    implements MembersInjector<FestivalQuizActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FestivalQuizMvpPresenter<FestivalQuizMvpView>> presenterProvider;

  public FestivalQuizActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<FestivalQuizMvpPresenter<FestivalQuizMvpView>> presenterProvider) {
    // The assert only checks when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FestivalQuizActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<FestivalQuizMvpPresenter<FestivalQuizMvpView>> presenterProvider) {
    return new FestivalQuizActivity_MembersInjector(userRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FestivalQuizActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
    // The presenter field must be non-private for this direct assignment to compile.
    instance.presenter = presenterProvider.get();
  }
}
