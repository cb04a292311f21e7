/*
 * Lets code ask for the DataManager interface while the graph builds AppDataManager.
 * provideDataManager hands back its argument as is.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.data.AppDataManager;
import com.welmevan.mytvshow.data.DataManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds DataManager to the AppDataManager the provider gives. Resolved again on every get().
 */
public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final ApplicationModule module;

  /**
   * Source of the concrete manager. It is called on every get() with no caching here, so instance
   * sharing depends on this provider.
   */
  private final Provider<AppDataManager> appDataManager;

  public ApplicationModule_ProvideDataManagerFactory(ApplicationModule module, Provider<AppDataManager> appDataManager) {
    assert module != null;
    this.module = module;
    assert appDataManager != null;
    this.appDataManager = appDataManager;
  }

  @Override
  public DataManager get() {
    // Because the module returns the argument unchanged, the null check rejects only a null from
    // appDataManager.
    return Preconditions.checkNotNull(
        module.provideDataManager(appDataManager.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(ApplicationModule module, Provider<AppDataManager> appDataManager) {
    return new ApplicationModule_ProvideDataManagerFactory(module, appDataManager);
  }
}
