package com.welmevan.mytvshow.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the API base URL the module reads from its setting. Resolved again on every get().
 */
public final class ApplicationModule_ProvideApiUrlFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiUrlFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideApiUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApiUrlFactory(module);
  }
}
