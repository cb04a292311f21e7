/*
 * Forwards debug messages and their format arguments to Timber; init does nothing.
 */
package com.welmevan.mytvshow.utils;

import timber.log.Timber;

public class AppLogger {

    public static void init() {
    }

    public static void logDebug(String message, Object... args) {
        Timber.d(message, args);
    }
}
