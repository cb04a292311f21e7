/*
 * Resolves ApiHelper for injection. ApplicationModule.provideApiHelper returns its argument
 * unchanged, so callers of ApiHelper receive whatever AppApiHelper the provider yields. Any
 * sharing between them follows from that provider's scope.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.data.network.ApiHelper;
import com.welmevan.mytvshow.data.network.AppApiHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds ApiHelper to the AppApiHelper the provider gives. Resolved again on every get().
 */
public final class ApplicationModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
  private final ApplicationModule module;

  private final Provider<AppApiHelper> appApiHelper;

  public ApplicationModule_ProvideApiHelperFactory(ApplicationModule module, Provider<AppApiHelper> appApiHelper) {
    assert module != null;
    this.module = module;
    assert appApiHelper != null;
    this.appApiHelper = appApiHelper;
  }

  @Override
  public ApiHelper get() {
    // The provider is asked each time. Because the module returns its argument, this null check
    // fails only if that provider itself yields null.
    return Preconditions.checkNotNull(
        module.provideApiHelper(appApiHelper.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiHelper> create(ApplicationModule module, Provider<AppApiHelper> appApiHelper) {
    return new ApplicationModule_ProvideApiHelperFactory(module, appApiHelper);
  }
}
