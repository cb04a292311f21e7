/*
 * Dagger members injector for RankingActivity. It holds providers for the user repository and the
 * presenter. injectMembers hands the repository to the base activity's injector, then assigns a
 * presenter taken from the provider.
 */
package com.welmevan.mytvshow.ui.main.ranking;

import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingActivity_MembersInjector implements MembersInjector<RankingActivity> {
  private final Provider<RankingMvpPresenter<RankingMvpView>> presenterProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public RankingActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<RankingMvpPresenter<RankingMvpView>> presenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider surfaces
    // later, in injectMembers.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RankingActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<RankingMvpPresenter<RankingMvpView>> presenterProvider) {
    return new RankingActivity_MembersInjector(userRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RankingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider);
    // The presenter field is package-private, which lets this injector in the same package assign
    // it directly.
    instance.presenter = presenterProvider.get();
  }
}
