/*
 * Supplies a PackagesAdapter by calling ActivityModule.createPackagesAdapter each time get() is
 * invoked. A null result is rejected with NullPointerException, and no adapter is retained between
 * calls.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidePackagesAdapterFactory
    implements Factory<PackagesAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvidePackagesAdapterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PackagesAdapter get() {
    return Preconditions.checkNotNull(
        module.createPackagesAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds the factory around the module, the same as the constructor
   * does.
   */
  public static Factory<PackagesAdapter> create(ActivityModule module) {
    return new ActivityModule_ProvidePackagesAdapterFactory(module);
  }
}
