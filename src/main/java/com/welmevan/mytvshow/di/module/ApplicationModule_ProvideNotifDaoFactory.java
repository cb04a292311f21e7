/*
 * Supplies the notification DAO through ApplicationModule.provideNotifDao, which calls
 * getNotifDao() on whatever database the provider returns.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.data.db.AppDatabase;
import com.welmevan.mytvshow.data.db.model.NotifDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the notification DAO of the given database. Resolved again on every get().
 */
public final class ApplicationModule_ProvideNotifDaoFactory implements Factory<NotifDao> {
  private final ApplicationModule module;

  private final Provider<AppDatabase> appDatabase;

  public ApplicationModule_ProvideNotifDaoFactory(ApplicationModule module, Provider<AppDatabase> appDatabase) {
    assert module != null;
    this.module = module;
    assert appDatabase != null;
    this.appDatabase = appDatabase;
  }

  @Override
  public NotifDao get() {
    // The database is obtained first and the DAO taken from it, so each DAO belongs to whichever
    // database instance that provider returned for this call.
    return Preconditions.checkNotNull(
        module.provideNotifDao(appDatabase.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotifDao> create(ApplicationModule module, Provider<AppDatabase> appDatabase) {
    return new ApplicationModule_ProvideNotifDaoFactory(module, appDatabase);
  }
}
