/*
 * Turns the concrete ScorePresenter into the score screen's presenter interface for injection.
 * Within one get() call, the provider is resolved first, then the module's binding is applied, and
 * then its result is checked for null.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.score.ScoreMvpPresenter;
import com.welmevan.mytvshow.ui.main.score.ScoreMvpView;
import com.welmevan.mytvshow.ui.main.score.ScorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() pulls a ScorePresenter from presenterProvider and returns what bindScorePresenter makes of it,
 * typed as ScoreMvpPresenter.
 */
public final class ActivityModule_ProvideScorePresenterFactory
    implements Factory<ScoreMvpPresenter<ScoreMvpView>> {
  private final ActivityModule module;

  /**
   * Consulted on every get(); this factory adds no caching of its own.
   */
  private final Provider<ScorePresenter<ScoreMvpView>> presenterProvider;

  public ActivityModule_ProvideScorePresenterFactory(
      ActivityModule module,
      Provider<ScorePresenter<ScoreMvpView>> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ScoreMvpPresenter<ScoreMvpView> get() {
    // presenterProvider.get() runs before the module method, so any failure while building the
    // presenter is thrown from here.
    return Preconditions.checkNotNull(
        module.bindScorePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<ScoreMvpPresenter<ScoreMvpView>> create(
      ActivityModule module,
      Provider<ScorePresenter<ScoreMvpView>> presenterProvider) {
    return new ActivityModule_ProvideScorePresenterFactory(module, presenterProvider);
  }
}
