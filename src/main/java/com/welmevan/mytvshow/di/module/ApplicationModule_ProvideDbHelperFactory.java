/*
 * Maps the DbHelper interface onto AppDbHelper. The module method returns its argument unchanged,
 * so the factory's only work is fetching from the provider and checking for null.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.data.db.AppDbHelper;
import com.welmevan.mytvshow.data.db.DbHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds DbHelper to the AppDbHelper the provider gives. Resolved again on every get().
 */
public final class ApplicationModule_ProvideDbHelperFactory implements Factory<DbHelper> {
  private final ApplicationModule module;

  /**
   * Supplies the AppDbHelper instance handed to the module.
   */
  private final Provider<AppDbHelper> appDbHelper;

  public ApplicationModule_ProvideDbHelperFactory(ApplicationModule module, Provider<AppDbHelper> appDbHelper) {
    assert module != null;
    this.module = module;
    assert appDbHelper != null;
    this.appDbHelper = appDbHelper;
  }

  @Override
  public DbHelper get() {
    // appDbHelper.get() runs every time, and the result is returned as the interface type without
    // wrapping.
    return Preconditions.checkNotNull(
        module.provideDbHelper(appDbHelper.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbHelper> create(ApplicationModule module, Provider<AppDbHelper> appDbHelper) {
    return new ApplicationModule_ProvideDbHelperFactory(module, appDbHelper);
  }
}
