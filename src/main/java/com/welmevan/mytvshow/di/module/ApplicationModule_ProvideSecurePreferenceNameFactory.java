/*
 * Dagger factory whose only dependency is the module. Its get returns the module's
 * getSecurePreferenceName result and throws a NullPointerException if that value is null, so this
 * String binding never yields null.
 */
package com.welmevan.mytvshow.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSecurePreferenceNameFactory
    implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSecurePreferenceNameFactory(
      ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.getSecurePreferenceName(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSecurePreferenceNameFactory(module);
  }
}
