/*
 * Stores the Application object and its application context in static fields once onCreate runs,
 * and lazily builds one analytics Tracker. Before onCreate runs, getContext and getInstance return
 * null, and getDefaultTracker relies on sAnalytics, which onCreate sets.
 */
package sylaren.ir.ikpay.Utility;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import sylaren.ir.ikpay.R;

public class MyApplication extends Application {

    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;

    private static MyApplication instance;
    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    public MyApplication() {

    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MyApplication.context = getApplicationContext();
        // Stores the result of GoogleAnalytics.a(context) for later use by getDefaultTracker.
        sAnalytics = GoogleAnalytics.a(context);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls on the same instance create the tracker only once;
     * sTracker is static, so every caller shares it.
     */
    public synchronized Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.a(R.xml.global_tracker);
        }
        return sTracker;
    }

}
