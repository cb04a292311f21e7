/*
 * Dagger factory that produces the UserDao binding. It reads an AppDatabase from its provider,
 * passes it to the module's provideUserDao, and fails with a NullPointerException when the module
 * returns null.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.data.db.AppDatabase;
import com.welmevan.mytvshow.data.db.model.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final ApplicationModule module;

  private final Provider<AppDatabase> database;

  public ApplicationModule_ProvideUserDaoFactory(
      ApplicationModule module, Provider<AppDatabase> database) {
    assert module != null;
    this.module = module;
    assert database != null;
    this.database = database;
  }

  @Override
  public UserDao get() {
    // The database provider is read before the module call on every get, so resolving a UserDao
    // also resolves the AppDatabase binding.
    return Preconditions.checkNotNull(
        module.provideUserDao(database.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDao> create(
      ApplicationModule module, Provider<AppDatabase> database) {
    return new ApplicationModule_ProvideUserDaoFactory(module, database);
  }
}
