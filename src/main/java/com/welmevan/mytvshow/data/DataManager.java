/*
 * Declares the single facade the app uses for data: it extends DbHelper, so saveUser belongs to
 * it, and adds access to the API helper, preferences and user repository plus config and file
 * helpers.
 */
package com.welmevan.mytvshow.data;

import android.net.Uri;

import com.welmevan.mytvshow.data.db.DbHelper;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.data.network.ApiHelper;
import com.welmevan.mytvshow.data.network.model.response.UpdateResponse;
import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.data.prefs.PreferencesHelper;

import io.reactivex.Completable;

import java.io.File;

public interface DataManager extends DbHelper {

    ApiHelper getApiHelper();

    PreferencesHelper getPreferencesHelper();

    UserRepository getUserRepository();

    void setDebugMode(boolean isDebug);

    AppDataConfig getAppDataConfig();

    Completable setClientId(String clientId);

    void applyConfig(String baseUrl, boolean featureFlag1, boolean featureFlag2, boolean featureFlag3,
                     boolean featureFlag4, boolean featureFlag5, boolean featureFlag6, boolean featureFlag7);

    /**
     * Overloaded with the UserResponse.Data form below; in AppDataManager this one only stores the
     * reply in the config, while the other saves the user.
     */
    void updateConfig(UpdateResponse updateResponse);

    Completable updateConfig(UserResponse.Data data);

    /**
     * AppDataManager makes getFileUri simply delegate to toContentUri, so both return the same
     * content Uri.
     */
    Uri getFileUri(File file);

    Uri toContentUri(File file);

    File getDownloadDir(String filename);
}
