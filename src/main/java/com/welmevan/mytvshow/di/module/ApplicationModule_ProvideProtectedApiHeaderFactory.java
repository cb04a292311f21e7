/*
 * Dagger factory for AppDataConfig.ApiInfo. On each get it pulls a String, a PreferencesHelper and
 * an AppEncryptionHelper from their providers and passes them, in that order, to the module's
 * createApiInfo. The static create method builds the same factory as the constructor, with the
 * same four dependencies.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.data.AppDataConfig;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.data.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProtectedApiHeaderFactory
    implements Factory<AppDataConfig.ApiInfo> {
  private final ApplicationModule module;

  private final Provider<String> key;

  private final Provider<PreferencesHelper> preferencesHelper;

  private final Provider<AppEncryptionHelper> encryptionHelper;

  public ApplicationModule_ProvideProtectedApiHeaderFactory(
      ApplicationModule module,
      Provider<String> key,
      Provider<PreferencesHelper> preferencesHelper,
      Provider<AppEncryptionHelper> encryptionHelper) {
    assert module != null;
    this.module = module;
    assert key != null;
    this.key = key;
    assert preferencesHelper != null;
    this.preferencesHelper = preferencesHelper;
    assert encryptionHelper != null;
    this.encryptionHelper = encryptionHelper;
  }

  @Override
  public AppDataConfig.ApiInfo get() {
    // The three providers are read in argument order on every call, and this factory does no
    // caching. A null ApiInfo from createApiInfo raises a NullPointerException with this message
    // instead of being handed out.
    return Preconditions.checkNotNull(
        module.createApiInfo(
            key.get(), preferencesHelper.get(), encryptionHelper.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDataConfig.ApiInfo> create(
      ApplicationModule module,
      Provider<String> key,
      Provider<PreferencesHelper> preferencesHelper,
      Provider<AppEncryptionHelper> encryptionHelper) {
    return new ApplicationModule_ProvideProtectedApiHeaderFactory(
        module, key, preferencesHelper, encryptionHelper);
  }
}
