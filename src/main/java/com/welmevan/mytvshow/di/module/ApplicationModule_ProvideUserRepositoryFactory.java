/*
 * Dagger factory for UserRepository that combines two dependencies. Each get reads a UserDao and
 * an AppPreferencesHelper from their providers and hands both to the module's
 * provideUserRepository. It asks for the concrete AppPreferencesHelper rather than the
 * PreferencesHelper interface, so it depends on that type's provider directly.
 */
package com.welmevan.mytvshow.di.module;

import com.welmevan.mytvshow.data.db.model.UserDao;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.data.prefs.AppPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserRepositoryFactory
    implements Factory<UserRepository> {
  private final ApplicationModule module;

  private final Provider<UserDao> userDao;

  private final Provider<AppPreferencesHelper> preferencesHelper;

  public ApplicationModule_ProvideUserRepositoryFactory(
      ApplicationModule module,
      Provider<UserDao> userDao,
      Provider<AppPreferencesHelper> preferencesHelper) {
    assert module != null;
    this.module = module;
    assert userDao != null;
    this.userDao = userDao;
    assert preferencesHelper != null;
    this.preferencesHelper = preferencesHelper;
  }

  @Override
  public UserRepository get() {
    // The UserDao provider is read first, then the preferences provider. A null repository from
    // the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserRepository(userDao.get(), preferencesHelper.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(
      ApplicationModule module,
      Provider<UserDao> userDao,
      Provider<AppPreferencesHelper> preferencesHelper) {
    return new ApplicationModule_ProvideUserRepositoryFactory(
        module, userDao, preferencesHelper);
  }
}
