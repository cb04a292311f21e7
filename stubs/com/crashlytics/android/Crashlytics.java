// Stand-in for the crash-reporting service: a plain local logger (short names as the code calls them) that sends nothing anywhere, written from the callers in this project.
package com.crashlytics.android;

import android.util.Log;

/**
 * Everything goes to the local log only.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static volatile String userIdentifier;

    private Crashlytics() {
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logged exception" + (userIdentifier == null ? "" : " (user " + userIdentifier + ")"), throwable);
    }

    /**
     * setUserIdentifier: kept for later log lines.
     */
    public static void a(String identifier) {
        userIdentifier = identifier;
        Log.d(TAG, "user " + identifier);
    }
}
