/*
 * Supplies a HomeAdapter by calling ActivityModule.createHomeAdapter on each get(). The result is
 * not stored, and a null return throws NullPointerException.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.home.HomeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideHomeAdapterFactory implements Factory<HomeAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideHomeAdapterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeAdapter get() {
    return Preconditions.checkNotNull(
        module.createHomeAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module in a new factory. It is equivalent to calling the constructor directly.
   */
  public static Factory<HomeAdapter> create(ActivityModule module) {
    return new ActivityModule_ProvideHomeAdapterFactory(module);
  }
}
