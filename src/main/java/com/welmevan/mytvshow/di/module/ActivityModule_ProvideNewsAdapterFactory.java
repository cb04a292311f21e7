/*
 * Supplies a NewsAdapter by calling ActivityModule.createNewsAdapter on every get(), without
 * caching. It throws NullPointerException if the module returns null.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.news.NewsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideNewsAdapterFactory
    implements Factory<NewsAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideNewsAdapterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NewsAdapter get() {
    return Preconditions.checkNotNull(
        module.createNewsAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to new ActivityModule_ProvideNewsAdapterFactory(module), typed as Factory.
   */
  public static Factory<NewsAdapter> create(ActivityModule module) {
    return new ActivityModule_ProvideNewsAdapterFactory(module);
  }
}
