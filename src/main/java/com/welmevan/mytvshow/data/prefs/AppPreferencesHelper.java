/*
 * Stores the app's session and user settings in one private SharedPreferences file, each value
 * under a fixed key. Setters write through apply(), so the value is visible to readers at once and
 * reaches disk later. Getters fall back to null, "", 0 or false when nothing is stored. The
 * current user is kept whole as Gson JSON, and getUserAvatar reads through it. clear() removes
 * only the signed-in user's keys.
 */
package com.welmevan.mytvshow.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * PreferencesHelper over one SharedPreferences file. Where the app writes a value under one name
 * and reads it under another, both names use the same key (listed at each key).
 */
public class AppPreferencesHelper implements PreferencesHelper {

    /**
     * The client id the API calls are signed with (AppDataManager.setClientId).
     */
    private static final String PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN";
    /**
     * setCurrentUserId, setUserId, getUserId.
     */
    private static final String PREF_KEY_CURRENT_USER_ID = "PREF_KEY_CURRENT_USER_ID";
    private static final String PREF_KEY_CURRENT_USER_NAME = "PREF_KEY_CURRENT_USER_NAME";
    private static final String PREF_KEY_CURRENT_USER_EMAIL = "PREF_KEY_CURRENT_USER_EMAIL";
    private static final String PREF_KEY_CURRENT_USER_PROFILE_IMAGE = "PREF_KEY_CURRENT_USER_PROFILE_IMAGE";
    private static final String PREF_KEY_CURRENT_USER = "PREF_KEY_CURRENT_USER";
    private static final String PREF_KEY_LOGGED_IN = "PREF_KEY_LOGGED_IN";
    /**
     * Removed by clear(), unlike the device token below.
     */
    private static final String PREF_KEY_REFRESH_TOKEN = "PREF_KEY_REFRESH_TOKEN";
    private static final String PREF_KEY_DEVICE_TOKEN = "PREF_KEY_DEVICE_TOKEN";
    private static final String PREF_KEY_LANGUAGE = "PREF_KEY_LANGUAGE";
    private static final String PREF_KEY_API_KEY = "PREF_KEY_API_KEY";
    /**
     * The device's push token.
     */
    private static final String PREF_KEY_FCM_TOKEN = "PREF_KEY_FCM_TOKEN";
    /**
     * The push token last accepted by the server.
     */
    private static final String PREF_KEY_SENT_FCM_TOKEN = "PREF_KEY_SENT_FCM_TOKEN";
    /**
     * Stored as text (setLastSyncTime takes a String) and parsed back into a long by
     * getLastSyncTime.
     */
    private static final String PREF_KEY_LAST_SYNC_TIME = "PREF_KEY_LAST_SYNC_TIME";
    /**
     * Written with putLong and read with getLong. SharedPreferences throws ClassCastException if a
     * key is read as a different type than it was stored, so both sides must keep to long.
     */
    private static final String PREF_KEY_CODE_REQUEST_TIME = "PREF_KEY_CODE_REQUEST_TIME";
    /**
     * Written by setLoginDate as Date.toString() text, read back as a time by getLastLoginTime.
     */
    private static final String PREF_KEY_LOGIN_DATE = "PREF_KEY_LOGIN_DATE";
    /**
     * setPhoneNumber; read by getPhoneNumber and getMobileNumber.
     */
    private static final String PREF_KEY_PHONE_NUMBER = "PREF_KEY_PHONE_NUMBER";
    private static final String PREF_KEY_INVITE_REQUIRED = "PREF_KEY_INVITE_REQUIRED";

    private final SharedPreferences mPrefs;

    /**
     * MODE_PRIVATE keeps the file to this app. Every accessor below reads or edits this one file.
     */
    public AppPreferencesHelper(Context context, String prefFileName) {
        mPrefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public String getAccessToken() {
        return mPrefs.getString(PREF_KEY_ACCESS_TOKEN, null);
    }

    @Override
    public void setAccessToken(String accessToken) {
        mPrefs.edit().putString(PREF_KEY_ACCESS_TOKEN, accessToken).apply();
    }

    @Override
    public void setCurrentUserId(long currentUserId) {
        // The number becomes its decimal text, 42 giving "42", so both overloads share the one
        // string key that getUserId reads.
        setCurrentUserId(String.valueOf(currentUserId));
    }

    @Override
    public void setCurrentUserId(String currentUserId) {
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_ID, currentUserId).apply();
    }

    @Override
    public String getUserId() {
        // The fallback is "", not null, so a caller testing for no user must check for empty text.
        return mPrefs.getString(PREF_KEY_CURRENT_USER_ID, "");
    }

    @Override
    public void setUserId(String userId) {
        // Goes through the same key as setCurrentUserId.
        setCurrentUserId(userId);
    }

    @Override
    public void setLoggedIn(boolean currentUserLoggedIn) {
        mPrefs.edit().putBoolean(PREF_KEY_LOGGED_IN, currentUserLoggedIn).apply();
    }

    @Override
    public boolean isLoggedIn() {
        return mPrefs.getBoolean(PREF_KEY_LOGGED_IN, false);
    }

    @Override
    public String getCurrentUserEmail() {
        return mPrefs.getString(PREF_KEY_CURRENT_USER_EMAIL, null);
    }

    @Override
    public void setCurrentUserEmail(String currentUserEmail) {
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_EMAIL, currentUserEmail).apply();
    }

    @Override
    public String getCurrentUserName() {
        return mPrefs.getString(PREF_KEY_CURRENT_USER_NAME, null);
    }

    @Override
    public void setCurrentUserName(String currentUserName) {
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_NAME, currentUserName).apply();
    }

    @Override
    public String getRefreshToken() {
        return mPrefs.getString(PREF_KEY_REFRESH_TOKEN, null);
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        mPrefs.edit().putString(PREF_KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    @Override
    public void setDeviceToken(String deviceToken) {
        mPrefs.edit().putString(PREF_KEY_DEVICE_TOKEN, deviceToken).apply();
    }

    @Override
    public String getDeviceToken() {
        // Falls back to "" rather than null.
        return mPrefs.getString(PREF_KEY_DEVICE_TOKEN, "");
    }

    @Override
    public void setLanguage(String language) {
        mPrefs.edit().putString(PREF_KEY_LANGUAGE, language).apply();
    }

    @Override
    public void setApiKey(String apiKey) {
        mPrefs.edit().putString(PREF_KEY_API_KEY, apiKey).apply();
    }

    @Override
    public String getFcmToken() {
        // "" when unset, as getSentFcmToken is too, so with neither stored the two compare equal.
        return mPrefs.getString(PREF_KEY_FCM_TOKEN, "");
    }

    @Override
    public void setFcmToken(String fcmToken) {
        mPrefs.edit().putString(PREF_KEY_FCM_TOKEN, fcmToken).apply();
    }

    @Override
    public String getSentFcmToken() {
        return mPrefs.getString(PREF_KEY_SENT_FCM_TOKEN, "");
    }

    @Override
    public void setSentFcmToken(String sentFcmToken) {
        mPrefs.edit().putString(PREF_KEY_SENT_FCM_TOKEN, sentFcmToken).apply();
    }

    @Override
    public void setProfileImage(String prof_image) {
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_PROFILE_IMAGE, prof_image).apply();
    }

    @Override
    public String getProfileImage() {
        // This key is separate from the stored user's avatar that getUserAvatar reads, and nothing
        // here keeps the two in step.
        return mPrefs.getString(PREF_KEY_CURRENT_USER_PROFILE_IMAGE, null);
    }

    /**
     * The Base64 avatar of the stored user, null without one.
     */
    @Override
    public String getUserAvatar() {
        // Parses the whole stored user JSON on each call to get this one field.
        UserResponse.User user = getCurrentUser();
        return user == null ? null : user.getAvatar();
    }

    /**
     * 0 when no time was stored or the stored text is not a number.
     */
    @Override
    public long getLastSyncTime() {
        try {
            // A stored "12345" gives 12345. Text such as "abc" gives 0 through the catch. With
            // nothing stored, the "0" default parses to 0.
            return Long.parseLong(mPrefs.getString(PREF_KEY_LAST_SYNC_TIME, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setLastSyncTime(String lastSyncTime) {
        // Any text is accepted here, since the getter turns unparseable text into 0.
        mPrefs.edit().putString(PREF_KEY_LAST_SYNC_TIME, lastSyncTime).apply();
    }

    @Override
    public long getCodeRequestTime() {
        return mPrefs.getLong(PREF_KEY_CODE_REQUEST_TIME, 0);
    }

    @Override
    public void setCodeRequestTime(long codeRequestTime) {
        mPrefs.edit().putLong(PREF_KEY_CODE_REQUEST_TIME, codeRequestTime).apply();
    }

    @Override
    public void setLoginDate(String loginDate) {
        mPrefs.edit().putString(PREF_KEY_LOGIN_DATE, loginDate).apply();
    }

    /**
     * The login date as milliseconds; 0 when there was no login, or its text is not in the
     * Date.toString() form.
     */
    @Override
    public long getLastLoginTime() {
        String loginDate = mPrefs.getString(PREF_KEY_LOGIN_DATE, null);
        if (loginDate == null) {
            return 0;
        }
        try {
            // The pattern matches Date.toString output, whose day and month names are English, so
            // Locale.US lets it parse whatever the device locale is. A fresh formatter is built
            // for each call, since SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(loginDate).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        mPrefs.edit().putString(PREF_KEY_PHONE_NUMBER, phoneNumber).apply();
    }

    @Override
    public String getPhoneNumber() {
        return mPrefs.getString(PREF_KEY_PHONE_NUMBER, null);
    }

    @Override
    public String getMobileNumber() {
        // Reads the same key as getPhoneNumber.
        return getPhoneNumber();
    }

    @Override
    public void setInviteRequired(boolean inviteRequired) {
        mPrefs.edit().putBoolean(PREF_KEY_INVITE_REQUIRED, inviteRequired).apply();
    }

    @Override
    public boolean isInviteRequired() {
        return mPrefs.getBoolean(PREF_KEY_INVITE_REQUIRED, false);
    }

    /**
     * Keeps the user as JSON; null removes it.
     */
    public void setCurrentUser(UserResponse.User user) {
        if (user == null) {
            mPrefs.edit().remove(PREF_KEY_CURRENT_USER).apply();
        } else {
            // A plain new Gson() ignores @Expose, so every field of User goes into the stored
            // JSON.
            mPrefs.edit().putString(PREF_KEY_CURRENT_USER, new Gson().toJson(user)).apply();
        }
    }

    public UserResponse.User getCurrentUser() {
        String json = mPrefs.getString(PREF_KEY_CURRENT_USER, null);
        // Each call returns a newly parsed object, so edits made to it are not stored until
        // setCurrentUser is called with it. Stored text that is not valid JSON makes Gson throw a
        // JsonSyntaxException.
        return json == null ? null : new Gson().fromJson(json, UserResponse.User.class);
    }

    /**
     * Forgets the signed-in user's values (sign-out). The device's tokens, the login number
     * and date stay; the callers clear the access token and the sent-token marker themselves.
     */
    public void clear() {
        // All removals go through one editor and one apply(), so they take effect together.
        // Afterwards isLoggedIn reads false, getUserId reads "" and getCurrentUser reads null.
        mPrefs.edit()
                .remove(PREF_KEY_CURRENT_USER)
                .remove(PREF_KEY_CURRENT_USER_ID)
                .remove(PREF_KEY_CURRENT_USER_NAME)
                .remove(PREF_KEY_CURRENT_USER_EMAIL)
                .remove(PREF_KEY_CURRENT_USER_PROFILE_IMAGE)
                .remove(PREF_KEY_REFRESH_TOKEN)
                .remove(PREF_KEY_LOGGED_IN)
                .apply();
    }
}
