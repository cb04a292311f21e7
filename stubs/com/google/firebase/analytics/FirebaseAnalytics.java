// Stand-in for the analytics service: events go to the local log only, nothing remote, written from the callers in this project.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * logEvent writes the event and its parameters to the local log.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("Analytics", name + (params == null ? "" : " " + params));
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String PRICE = "price";
        public static final String START_DATE = "start_date";
    }
}
