/*
 * Builds a new AppDataConfig on each get call from whatever ApiInfo its provider returns; create
 * is a static shortcut for the constructor.
 */
package com.welmevan.mytvshow.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataConfig_Factory implements Factory<AppDataConfig> {
  private final Provider<AppDataConfig.ApiInfo> apiInfoProvider;

  public AppDataConfig_Factory(Provider<AppDataConfig.ApiInfo> apiInfoProvider) {
    // This null check runs only when Java assertions are enabled.
    assert apiInfoProvider != null;
    this.apiInfoProvider = apiInfoProvider;
  }

  @Override
  public AppDataConfig get() {
    return new AppDataConfig(apiInfoProvider.get());
  }

  public static Factory<AppDataConfig> create(Provider<AppDataConfig.ApiInfo> apiInfoProvider) {
    return new AppDataConfig_Factory(apiInfoProvider);
  }
}
