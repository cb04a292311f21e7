package com.welmevan.mytvshow.di.module;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.scottyab.rootbeer.RootBeer;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.AppDataConfig;
import com.welmevan.mytvshow.data.AppDataManager;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.AppDatabase;
import com.welmevan.mytvshow.data.db.AppDbHelper;
import com.welmevan.mytvshow.data.db.DbHelper;
import com.welmevan.mytvshow.data.db.model.NotifDao;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.UserDao;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.data.network.ApiHelper;
import com.welmevan.mytvshow.data.network.AppApiHelper;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.data.prefs.AppPreferencesHelper;
import com.welmevan.mytvshow.data.prefs.PreferencesHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Supplies the app-wide objects: context, database, preference names, the API base URL and the
 * interface bindings. The factories in this package call these methods by name.
 */
public class ApplicationModule {

    /**
     * The API base URL; the system property of this name points it elsewhere (the update check
     * answers with the URL the app then uses).
     */
    public static final String API_URL_SETTING = "mytvshow.api.url";

    /** The host (scheme and name, no trailing "/") that media paths in the API's answers are on. */
    public static final String MEDIA_URL_SETTING = "mytvshow.media.url";

    private static final String DATABASE_NAME = "mytvshow.db";

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    /**
     * The base URL every request path is appended to; it ends with "/".
     */
    public static String apiUrl() {
        return System.getProperty(API_URL_SETTING, "https://api.sample.example/v2/");
    }

    Context provideContext() {
        return application;
    }

    AppDatabase provideAppDatabase() {
        return Room.databaseBuilder(application, AppDatabase.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();
    }

    String providePreferenceName() {
        return "mytvshow_pref";
    }

    String getSecurePreferenceName() {
        return "mytvshow_secure_pref";
    }

    String provideApiUrl() {
        return apiUrl();
    }

    CalligraphyConfig provideCalligraphyDefaultConfig() {
        return new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/IRANSansMobile(FaNum).ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();
    }

    PreferencesHelper providePreferencesHelper(AppPreferencesHelper appPreferencesHelper) {
        return appPreferencesHelper;
    }

    AppDataConfig.ApiInfo createApiInfo(String apiUrl, PreferencesHelper preferencesHelper,
                                        AppEncryptionHelper encryptionHelper) {
        return new AppDataConfig.ApiInfo(apiUrl, encryptionHelper.getClientId(),
                preferencesHelper.getUserId(), "", encryptionHelper);
    }

    RootBeer provideRootBeer(Context context) {
        return new RootBeer(context);
    }

    DbHelper provideDbHelper(AppDbHelper appDbHelper) {
        return appDbHelper;
    }

    ApiHelper provideApiHelper(AppApiHelper appApiHelper) {
        return appApiHelper;
    }

    DataManager provideDataManager(AppDataManager appDataManager) {
        return appDataManager;
    }

    UserDao provideUserDao(AppDatabase appDatabase) {
        return appDatabase.getUserDao();
    }

    NotifDao provideNotifDao(AppDatabase appDatabase) {
        return appDatabase.getNotifDao();
    }

    UserRepository provideUserRepository(UserDao userDao, AppPreferencesHelper preferencesHelper) {
        return new UserRepository(userDao, preferencesHelper);
    }

    NotifRepository provideNotifRepository(NotifDao notifDao) {
        return new NotifRepository(notifDao);
    }
}
