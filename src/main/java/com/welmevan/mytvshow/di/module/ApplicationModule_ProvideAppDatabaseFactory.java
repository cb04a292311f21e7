/*
 * Exposes the Room database built by ApplicationModule to the graph. No other inputs are needed,
 * since the module holds the Application.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.data.db.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Room database that the module builds. Resolved again on every get().
 */
public final class ApplicationModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppDatabaseFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    // Each call runs Room's builder afresh, giving a new database object on the same file unless
    // an outer scope caches it.
    return Preconditions.checkNotNull(
        module.provideAppDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppDatabaseFactory(module);
  }
}
