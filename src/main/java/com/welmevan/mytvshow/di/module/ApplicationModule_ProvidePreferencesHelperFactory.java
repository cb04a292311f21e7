/*
 * Dagger factory that supplies the PreferencesHelper binding. It reads an AppPreferencesHelper
 * from its provider and passes it to the module's providePreferencesHelper, so code that asks for
 * the interface gets whatever the module returns for the concrete helper.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.data.prefs.AppPreferencesHelper;
import com.welmevan.mytvshow.data.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final ApplicationModule module;

  private final Provider<AppPreferencesHelper> provider;

  public ApplicationModule_ProvidePreferencesHelperFactory(
      ApplicationModule module, Provider<AppPreferencesHelper> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public PreferencesHelper get() {
    // Each call reads the provider again, and a null result from the module raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePreferencesHelper(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesHelper> create(
      ApplicationModule module, Provider<AppPreferencesHelper> provider) {
    return new ApplicationModule_ProvidePreferencesHelperFactory(module, provider);
  }
}
