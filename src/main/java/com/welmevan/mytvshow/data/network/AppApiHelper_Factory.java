/*
 * Creates AppApiHelper instances for Dagger from two providers. get() and provideInstance() take
 * the current values from both providers and construct a new helper on each call, with no caching
 * here; create() is the static way to wrap the providers in a factory.
 */
package com.welmevan.mytvshow.data.network;

import android.content.Context;

import com.welmevan.mytvshow.data.AppDataConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {

  private final Provider<AppDataConfig.ApiInfo> apiInfoProvider;
  private final Provider<Context> contextProvider;

  @Override
  public AppApiHelper get() {
    return provideInstance();
  }

  public AppApiHelper_Factory(
      Provider<AppDataConfig.ApiInfo> apiInfoProvider, Provider<Context> contextProvider) {
    // assert runs only when assertions are enabled. Otherwise a null provider is accepted here and
    // fails later, in provideInstance().
    assert apiInfoProvider != null;
    this.apiInfoProvider = apiInfoProvider;
      assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A new helper, and with it a new HTTP client from its constructor, is built every time this
   * runs.
   */
  public AppApiHelper provideInstance() {
    return new AppApiHelper(apiInfoProvider.get(), contextProvider.get());
  }

  public static Factory<AppApiHelper> create(
      Provider<AppDataConfig.ApiInfo> apiInfoProvider, Provider<Context> contextProvider) {
    return new AppApiHelper_Factory(apiInfoProvider, contextProvider);
  }
}
