/*
 * Builds an AppPreferencesHelper from a Context provider and a preference-name provider, reading a
 * fresh value from each on every get call. DaggerApplicationComponent wraps this factory in
 * DoubleCheck, so the app shares one helper.
 */
package com.welmevan.mytvshow.data.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesHelper_Factory implements Factory<AppPreferencesHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> preferenceNameProvider;

  public AppPreferencesHelper_Factory(
      Provider<Context> contextProvider, Provider<String> preferenceNameProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later with a NullPointerException inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferenceNameProvider != null;
    this.preferenceNameProvider = preferenceNameProvider;
  }

  @Override
  public AppPreferencesHelper get() {
    return new AppPreferencesHelper(contextProvider.get(), preferenceNameProvider.get());
  }

  public static Factory<AppPreferencesHelper> create(
      Provider<Context> contextProvider, Provider<String> preferenceNameProvider) {
    return new AppPreferencesHelper_Factory(contextProvider, preferenceNameProvider);
  }
}
