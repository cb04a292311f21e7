package com.welmevan.mytvshow.data;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.welmevan.mytvshow.data.db.DbHelper;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.data.network.ApiHelper;
import com.welmevan.mytvshow.data.network.model.response.UpdateResponse;
import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.data.prefs.PreferencesHelper;

import io.reactivex.Completable;

import java.io.File;

/**
 * Facade over preferences, database, network and config. It is the single place that keeps the
 * client id in these stores in step.
 */
public class AppDataManager implements DataManager {

    private final Context context;
    private final DbHelper dbHelper;
    private final PreferencesHelper preferencesHelper;
    private final ApiHelper apiHelper;
    private final AppDataConfig appDataConfig;
    private final UserRepository userRepository;


    public AppDataManager(Context context,
                          DbHelper dbHelper,
                          PreferencesHelper preferencesHelper,
                          ApiHelper apiHelper,
                          AppDataConfig appDataConfig,
                          UserRepository userRepository) {

        this.context = context;
        this.dbHelper = dbHelper;
        this.preferencesHelper = preferencesHelper;
        this.apiHelper = apiHelper;
        this.appDataConfig = appDataConfig;
        this.userRepository = userRepository;
    }

    @Override
    public ApiHelper getApiHelper() {
        return apiHelper;
    }

    @Override
    public PreferencesHelper getPreferencesHelper() {
        return preferencesHelper;
    }

    @Override
    public UserRepository getUserRepository() {
        return userRepository;
    }

    /**
     * The flag is kept on the config's ApiInfo.
     */
    @Override
    public void setDebugMode(boolean isDebug) {
        appDataConfig.getApiInfo().setDebugMode(isDebug);
    }

    /**
     * The id is stored as the access token in the preferences as well as on the config's ApiInfo.
     * Both are set when this is called; the returned Completable is already complete.
     */
    @Override
    public Completable setClientId(String clientId) {
        preferencesHelper.setAccessToken(clientId);
        appDataConfig.getApiInfo().setClientId(clientId);
        return Completable.complete();
    }

    @Override
    public AppDataConfig getAppDataConfig() {
        return appDataConfig;
    }

    /**
     * An empty device token keeps the one already stored. A null device token throws
     * NullPointerException.
     */
    @Override
    public Completable saveUser(UserResponse.User user) {
        if (user.getDeviceToken().isEmpty()) {
            user.setDeviceToken(preferencesHelper.getDeviceToken());
        }
        setClientId(user.getToken());

        preferencesHelper.setCurrentUserId(user.getUserId());
        preferencesHelper.setCurrentUserName(user.getUserName());
        preferencesHelper.setCurrentUserEmail(user.getEmail());
        preferencesHelper.setRefreshToken(user.getRefreshToken());
        preferencesHelper.setDeviceToken(user.getDeviceToken());
        // The ApiHelper's ApiInfo is updated on its own, apart from the config's. The user id
        // becomes the secret sent as userId in headers.
        getApiHelper().getApiInfo().setClientId(user.getToken());
        getApiHelper().getApiInfo().setSecret(user.getUserId());
        return dbHelper.saveUser(user);
    }

    @Override
    public void applyConfig(String baseUrl, boolean featureFlag1, boolean featureFlag2, boolean featureFlag3, boolean featureFlag4
            , boolean featureFlag5, boolean featureFlag6, boolean featureFlag7) {
        appDataConfig.applyConfig(baseUrl, featureFlag1, featureFlag2, featureFlag3, featureFlag4, featureFlag5, featureFlag6, featureFlag7);
    }

    @Override
    public void updateConfig(UpdateResponse updateResponse) {
        appDataConfig.setUpdateResponse(updateResponse);
    }

    /**
     * Stores the user of a profile reply, as saveUser does.
     */
    @Override
    public Completable updateConfig(UserResponse.Data data) {
        return saveUser(data.getUser());
    }

    @Override
    public Uri getFileUri(File file) {
        return toContentUri(file);
    }

    @Override
    public Uri toContentUri(File file) {
        // The authority must match a provider declared as "<package>.provider", or getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    @Override
    public File getDownloadDir(String filename) {
        File downloadsFile = new File(context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), filename);
        // Falls back to the public Downloads folder, then DCIM, when the directory neither exists
        // nor can be created
        if (!downloadsFile.isDirectory() && !downloadsFile.mkdirs()) {
            String downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/";
            // The public Downloads folder is returned as it is when it exists.
            downloadsFile = new File(downloads);
            // Reached when Downloads is missing.
            if (!downloadsFile.exists()) {
                String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/";
                downloadsFile = new File(dcim);
            }
        }
        return downloadsFile;
    }

    /**
     * Deletes whatever exists at the path and returns the path. A failed delete is ignored.
     */
    public File prepareFile(String fileName) {
        File path = new File(fileName);
        if (path.exists()) {
            path.delete();
        }
        return path;
    }


}
