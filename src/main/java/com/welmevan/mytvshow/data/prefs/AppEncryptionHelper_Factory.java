package com.welmevan.mytvshow.data.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AppEncryptionHelper from a context and the secure-preference file name. It caches
 * nothing: every get() builds a new helper, and the component's DoubleCheck wrapper keeps it to
 * one.
 */
public final class AppEncryptionHelper_Factory implements Factory<AppEncryptionHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> securePreferenceNameProvider;

  public AppEncryptionHelper_Factory(
      Provider<Context> contextProvider, Provider<String> securePreferenceNameProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securePreferenceNameProvider != null;
    this.securePreferenceNameProvider = securePreferenceNameProvider;
  }

  @Override
  public AppEncryptionHelper get() {
    return new AppEncryptionHelper(contextProvider.get(), securePreferenceNameProvider.get());
  }

  public static Factory<AppEncryptionHelper> create(
      Provider<Context> contextProvider, Provider<String> securePreferenceNameProvider) {
    return new AppEncryptionHelper_Factory(contextProvider, securePreferenceNameProvider);
  }
}
