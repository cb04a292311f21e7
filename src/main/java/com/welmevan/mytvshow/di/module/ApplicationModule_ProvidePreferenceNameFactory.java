/*
 * Returns a string literal from ApplicationModule, so every get() yields the same name. The secure
 * store's name comes from a separate module method that this factory does not use.
 */
package com.welmevan.mytvshow.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the name of the plain preferences file. Resolved again on every get().
 */
public final class ApplicationModule_ProvidePreferenceNameFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePreferenceNameFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // Cannot fail, because the module returns a string literal.
    return Preconditions.checkNotNull(
        module.providePreferenceName(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePreferenceNameFactory(module);
  }
}
