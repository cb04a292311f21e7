/*
 * Builds the notification repository from a DAO. ApplicationModule.provideNotifRepository
 * constructs a new NotifRepository around the DAO the provider returns, so each get() yields a
 * separate repository object.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.data.db.model.NotifDao;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the NotifRepository over the given DAO. Resolved again on every get().
 */
public final class ApplicationModule_ProvideNotifRepositoryFactory implements Factory<NotifRepository> {
  private final ApplicationModule module;

  /**
   * Asked once per get().
   */
  private final Provider<NotifDao> notifDao;

  public ApplicationModule_ProvideNotifRepositoryFactory(ApplicationModule module, Provider<NotifDao> notifDao) {
    assert module != null;
    this.module = module;
    assert notifDao != null;
    this.notifDao = notifDao;
  }

  @Override
  public NotifRepository get() {
    // Gets the DAO first, then constructs a new repository. A freshly constructed object is never
    // null, so this check cannot fail here.
    return Preconditions.checkNotNull(
        module.provideNotifRepository(notifDao.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotifRepository> create(ApplicationModule module, Provider<NotifDao> notifDao) {
    return new ApplicationModule_ProvideNotifRepositoryFactory(module, notifDao);
  }
}
