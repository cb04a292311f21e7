// Stand-in for the analytics library's GoogleAnalytics (its implementation is not served): a plain
// stand-in that sends nothing anywhere. Written from the callers in this project (sylaren.ir.ikpay).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    /** The process-wide instance. */
    public static synchronized GoogleAnalytics a(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    /** A tracker for this tracker configuration resource (an xml resource id). */
    public Tracker a(int configResId) {
        return new Tracker(configResId);
    }
}
