/*
 * Adapts the ranking screen's presenter for injection. The graph hands over a provider for the
 * concrete RankingPresenter, and get() runs each instance through the module, so code that asks
 * for the interface type receives the result.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.ranking.RankingMvpPresenter;
import com.welmevan.mytvshow.ui.main.ranking.RankingMvpView;
import com.welmevan.mytvshow.ui.main.ranking.RankingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() pulls a RankingPresenter from presenterProvider and returns what bindRankingPresenter makes of it,
 * typed as RankingMvpPresenter.
 */
public final class ActivityModule_ProvideRankingPresenterFactory
    implements Factory<RankingMvpPresenter<RankingMvpView>> {
  private final ActivityModule module;

  /**
   * Asked once per get(). No instance is cached here, so any reuse across calls comes from how
   * this provider is scoped.
   */
  private final Provider<RankingPresenter<RankingMvpView>> presenterProvider;

  public ActivityModule_ProvideRankingPresenterFactory(
      ActivityModule module,
      Provider<RankingPresenter<RankingMvpView>> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RankingMvpPresenter<RankingMvpView> get() {
    // A null from the module is not returned; it throws NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.bindRankingPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RankingMvpPresenter<RankingMvpView>> create(
      ActivityModule module,
      Provider<RankingPresenter<RankingMvpView>> presenterProvider) {
    return new ActivityModule_ProvideRankingPresenterFactory(module, presenterProvider);
  }
}
