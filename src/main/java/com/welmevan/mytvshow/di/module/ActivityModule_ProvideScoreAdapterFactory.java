/*
 * Hands the score screen's adapter to the graph using only the module. The module method takes no
 * arguments, so no providers are held.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.score.ScoreAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls createScoreAdapter anew on each get().
 */
public final class ActivityModule_ProvideScoreAdapterFactory implements Factory<ScoreAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideScoreAdapterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ScoreAdapter get() {
    // A null result is rejected here with a NullPointerException rather than injected.
    return Preconditions.checkNotNull(
        module.createScoreAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScoreAdapter> create(ActivityModule module) {
    return new ActivityModule_ProvideScoreAdapterFactory(module);
  }
}
