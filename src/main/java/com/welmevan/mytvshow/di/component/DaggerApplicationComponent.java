/*
 * Wires the app-wide object graph with Dagger from a single ApplicationModule. The Builder
 * requires that module, then initialize creates one Provider per dependency, each referring to
 * providers set before it, so nothing is built until a getter or inject first asks for it. Most
 * providers are wrapped in DoubleCheck, which creates the value once and returns it on later
 * calls, so the database, DAOs, helpers, repositories and DataManager are shared. The preference
 * names, API url and RootBeer are rebuilt on each get. The chain runs from Context and AppDatabase
 * through DAOs, preferences, repositories and ApiInfo into AppDataManager.
 */
package com.welmevan.mytvshow.di.component;

import android.content.Context;

import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.MytvshowApp_MembersInjector;
import com.welmevan.mytvshow.data.AppDataConfig;
import com.welmevan.mytvshow.data.AppDataConfig_Factory;
import com.welmevan.mytvshow.data.AppDataManager;
import com.welmevan.mytvshow.data.AppDataManager_Factory;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.AppDatabase;
import com.welmevan.mytvshow.data.db.AppDbHelper;
import com.welmevan.mytvshow.data.db.AppDbHelper_Factory;
import com.welmevan.mytvshow.data.db.AppDbHelper_MembersInjector;
import com.welmevan.mytvshow.data.db.DbHelper;
import com.welmevan.mytvshow.data.db.model.NotifDao;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.UserDao;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.data.network.ApiHelper;
import com.welmevan.mytvshow.data.network.AppApiHelper;
import com.welmevan.mytvshow.data.network.AppApiHelper_Factory;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper_Factory;
import com.welmevan.mytvshow.data.prefs.AppPreferencesHelper;
import com.welmevan.mytvshow.data.prefs.AppPreferencesHelper_Factory;
import com.welmevan.mytvshow.data.prefs.PreferencesHelper;
import com.welmevan.mytvshow.di.module.ApplicationModule;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideApiHelperFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideApiUrlFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideAppDatabaseFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideCalligraphyDefaultConfigFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideContextFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideDataManagerFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideDbHelperFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideNotifDaoFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideNotifRepositoryFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvidePreferenceNameFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvidePreferencesHelperFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideProtectedApiHeaderFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideRootBeerFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideSecurePreferenceNameFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideUserDaoFactory;
import com.welmevan.mytvshow.di.module.ApplicationModule_ProvideUserRepositoryFactory;
import com.welmevan.mytvshow.service.SyncService;
import com.welmevan.mytvshow.service.SyncService_MembersInjector;
import com.scottyab.rootbeer.RootBeer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each field is set once in initialize and never reassigned; later providers hold references to
   * earlier ones.
   */
  private Provider<Context> context;

  private Provider<AppDatabase> appDatabase;

  private Provider<UserDao> userDao;

  private Provider<String> preferenceName;

  private Provider<AppPreferencesHelper> appPreferencesHelper;

  private Provider<UserRepository> userRepository;

  private MembersInjector<AppDbHelper> appDbHelperMembersInjector;

  private Provider<AppDbHelper> appDbHelper;

  private Provider<DbHelper> dbHelper;

  private Provider<PreferencesHelper> preferencesHelper;

  private Provider<String> apiUrl;

  private Provider<String> securePreferenceName;

  private Provider<AppEncryptionHelper> encryptionHelper;

  private Provider<AppDataConfig.ApiInfo> apiInfo;

  private Provider<AppApiHelper> appApiHelper;

  private Provider<ApiHelper> apiHelper;

  private Provider<AppDataConfig> dataConfig;

  private Provider<AppDataManager> appDataManager;

  private Provider<DataManager> dataManager;

  private Provider<CalligraphyConfig> calligraphyConfig;

  private MembersInjector<MytvshowApp> appMembersInjector;

  private MembersInjector<SyncService> syncServiceMembersInjector;

  private Provider<NotifDao> notifDao;

  private Provider<NotifRepository> notifRepository;

  private Provider<RootBeer> rootBeer;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Context comes first because appPreferencesHelper, encryptionHelper, appApiHelper,
    // appDataManager and rootBeer all take it; a field passed before it is assigned would be
    // captured as null.
    this.context = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.appDatabase =
        DoubleCheck.provider(ApplicationModule_ProvideAppDatabaseFactory.create(builder.applicationModule));
    this.userDao =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserDaoFactory.create(
                builder.applicationModule, appDatabase));
    // Not wrapped in DoubleCheck, so every get calls the module again; its value is read when
    // appPreferencesHelper is first built, and that helper is then cached.
    this.preferenceName =
        ApplicationModule_ProvidePreferenceNameFactory.create(builder.applicationModule);
    this.appPreferencesHelper =
        DoubleCheck.provider(AppPreferencesHelper_Factory.create(context, preferenceName));
    // The repository combines the cached UserDao with the cached appPreferencesHelper, the same
    // helper instance that also feeds preferencesHelper below.
    this.userRepository =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserRepositoryFactory.create(
                builder.applicationModule, userDao, appPreferencesHelper));
    // AppDbHelper_Factory receives a members injector that holds userRepository instead of the
    // repository itself.
    this.appDbHelperMembersInjector = AppDbHelper_MembersInjector.create(userRepository);
    this.appDbHelper = DoubleCheck.provider(AppDbHelper_Factory.create(appDbHelperMembersInjector));
    this.dbHelper =
        DoubleCheck.provider(
            ApplicationModule_ProvideDbHelperFactory.create(
                builder.applicationModule, appDbHelper));
    this.preferencesHelper =
        DoubleCheck.provider(
            ApplicationModule_ProvidePreferencesHelperFactory.create(
                builder.applicationModule, appPreferencesHelper));
    this.apiUrl = ApplicationModule_ProvideApiUrlFactory.create(builder.applicationModule);
    this.securePreferenceName =
        ApplicationModule_ProvideSecurePreferenceNameFactory.create(builder.applicationModule);
    this.encryptionHelper =
        DoubleCheck.provider(AppEncryptionHelper_Factory.create(context, securePreferenceName));
    // ApiInfo needs the API url, the stored preferences and the encryption helper; one cached
    // instance feeds both appApiHelper and dataConfig, so both work from the same ApiInfo object.
    this.apiInfo =
        DoubleCheck.provider(
            ApplicationModule_ProvideProtectedApiHeaderFactory.create(
                builder.applicationModule, apiUrl, preferencesHelper, encryptionHelper));
    this.appApiHelper = DoubleCheck.provider(AppApiHelper_Factory.create(apiInfo, context));
    this.apiHelper =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiHelperFactory.create(
                builder.applicationModule, appApiHelper));
    this.dataConfig = DoubleCheck.provider(AppDataConfig_Factory.create(apiInfo));
    // AppDataManager sits at the end of the chain: it takes six providers set above, so it must be
    // created after all of them.
    this.appDataManager =
        DoubleCheck.provider(
            AppDataManager_Factory.create(
                context, dbHelper, preferencesHelper, apiHelper, dataConfig, userRepository));
    this.dataManager =
        DoubleCheck.provider(
            ApplicationModule_ProvideDataManagerFactory.create(
                builder.applicationModule, appDataManager));
    this.calligraphyConfig =
        DoubleCheck.provider(
            ApplicationModule_ProvideCalligraphyDefaultConfigFactory.create(
                builder.applicationModule));
    // MytvshowApp gets the cached DataManager and calligraphy config, so a later getDataManager
    // call returns the very object injected into the app.
    this.appMembersInjector = MytvshowApp_MembersInjector.create(dataManager, calligraphyConfig);
    this.syncServiceMembersInjector = SyncService_MembersInjector.create(dataManager);
    this.notifDao =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotifDaoFactory.create(
                builder.applicationModule, appDatabase));
    this.notifRepository =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotifRepositoryFactory.create(
                builder.applicationModule, notifDao));
    // Not wrapped in DoubleCheck, so each get builds a new RootBeer from the cached Context.
    this.rootBeer = ApplicationModule_ProvideRootBeerFactory.create(builder.applicationModule, context);
  }

  @Override
  public void inject(MytvshowApp mytvshowApp) {
    // If no getter ran first, this call is what builds DataManager and the chain beneath it.
    appMembersInjector.injectMembers(mytvshowApp);
  }

  @Override
  public Context getContext() {
    // Getters call get on cached providers, so repeated calls return one instance; the first call
    // also builds its dependencies.
    return context.get();
  }

  @Override
  public DataManager getDataManager() {
    return dataManager.get();
  }

  @Override
  public AppEncryptionHelper getEncryptionHelper() {
    return encryptionHelper.get();
  }

  @Override
  public UserRepository getUserRepository() {
    return userRepository.get();
  }

  @Override
  public NotifRepository getNotifRepository() {
    return notifRepository.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when applicationModule was never set, because every
     * module factory in initialize reads it.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws NullPointerException on null, so a module that has been set is never
      // null.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
