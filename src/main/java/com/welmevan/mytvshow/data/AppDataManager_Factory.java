/*
 * Builds AppDataManager instances for Dagger from six providers, one per constructor argument. The
 * constructor only stores the providers; nothing is fetched until get is called, and each get asks
 * every provider once and builds a new AppDataManager. Whether two managers share a database
 * helper, preferences or config therefore depends on the providers passed in. create is a static
 * shortcut for the constructor.
 */
package com.welmevan.mytvshow.data;

import android.content.Context;

import com.welmevan.mytvshow.data.db.DbHelper;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.data.network.ApiHelper;
import com.welmevan.mytvshow.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DbHelper> dbHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<AppDataConfig> appDataConfigProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AppDataManager_Factory(
      Provider<Context> contextProvider,
      Provider<DbHelper> dbHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<AppDataConfig> appDataConfigProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException on the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
    assert appDataConfigProvider != null;
    this.appDataConfigProvider = appDataConfigProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AppDataManager get() {
    // Provider order must match the AppDataManager constructor: context, database helper,
    // preferences, API helper, config, user repository.
    return new AppDataManager(
        contextProvider.get(),
        dbHelperProvider.get(),
        preferencesHelperProvider.get(),
        apiHelperProvider.get(),
        appDataConfigProvider.get(),
        userRepositoryProvider.get());
  }

  /**
   * Takes the same six providers in the same order as the constructor.
   */
  public static Factory<AppDataManager> create(
      Provider<Context> contextProvider,
      Provider<DbHelper> dbHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<AppDataConfig> appDataConfigProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AppDataManager_Factory(
        contextProvider,
        dbHelperProvider,
        preferencesHelperProvider,
        apiHelperProvider,
        appDataConfigProvider,
        userRepositoryProvider);
  }
}
