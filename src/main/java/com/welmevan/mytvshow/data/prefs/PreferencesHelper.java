/*
 * Declares the user and session values the app stores and reads: tokens, user id, email, name,
 * phone, profile image, language, API key, sync, login and code-request times, and the invite and
 * login flags. DaggerApplicationComponent hands an AppPreferencesHelper to the module method that
 * supplies this type.
 */
package com.welmevan.mytvshow.data.prefs;

public interface PreferencesHelper {

    String getAccessToken();

    /**
     * Two overloads set the current user id, one from a long and one from a String; Java picks one
     * by the argument's static type.
     */
    void setCurrentUserId(long currentUserId);

    void setCurrentUserId(String currentUserId);

    void setAccessToken(String accessToken);

    void setLoggedIn(boolean currentUserLoggedIn);

    String getCurrentUserEmail();

    void setCurrentUserEmail(String currentUserEmail);

    String getCurrentUserName();

    void setCurrentUserName(String currentUserName);

    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    void setDeviceToken(String deviceToken);

    boolean isLoggedIn();

    String getDeviceToken();

    void setProfileImage(String prof_image);

    String getProfileImage();

    void setLanguage(String language);

    void setApiKey(String apiKey);

    long getLastSyncTime();

    void setLastSyncTime(String lastSyncTime);

    String getUserId();

    void setUserId(String userId);

    long getCodeRequestTime();

    void setCodeRequestTime(long codeRequestTime);

    void setLoginDate(String loginDate);

    long getLastLoginTime();

    void setPhoneNumber(String phoneNumber);

    String getPhoneNumber();

    String getMobileNumber();

    void setInviteRequired(boolean inviteRequired);

    boolean isInviteRequired();

    String getFcmToken();

    void setFcmToken(String fcmToken);

    String getSentFcmToken();

    void setSentFcmToken(String sentFcmToken);

    String getUserAvatar();
}
