/*
 * Sets up app-wide state when the process starts. The payment SDK's own setup runs first through
 * super.onCreate, then the static instance is published and the Dagger component is built and
 * fills the two injected fields. Only then are the networking library and the default font
 * configuration initialised, the latter with the injected config. getInstance and getComponent
 * return what onCreate stored, so they return null if called earlier. getFingerprint computes the
 * signing certificate's digest on first use and keeps it for the life of the process.
 */
package com.welmevan.mytvshow;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.androidnetworking.AndroidNetworking;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.di.component.ApplicationComponent;
import com.welmevan.mytvshow.di.component.DaggerApplicationComponent;
import com.welmevan.mytvshow.di.module.ApplicationModule;

import java.security.MessageDigest;

import javax.inject.Inject;

import sylaren.ir.ikpay.Utility.MyApplication;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: builds the app-wide object graph once, on create. It extends the payment SDK's
 * application, which the SDK's services reach through MyApplication.getInstance().
 */
public class MytvshowApp extends MyApplication {

    /**
     * Assigned in onCreate and never cleared; null until then.
     */
    private static MytvshowApp instance;

    @Inject
    DataManager dataManager;

    @Inject
    CalligraphyConfig calligraphyConfig;

    /**
     * Built once in onCreate; screens and services reach the object graph through getComponent.
     */
    private ApplicationComponent applicationComponent;

    private String fingerprint;

    public static MytvshowApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Must come before CalligraphyConfig.initDefault below, because calligraphyConfig stays
        // null until this call fills it.
        applicationComponent.inject(this);
        AndroidNetworking.initialize(getApplicationContext());
        CalligraphyConfig.initDefault(calligraphyConfig);
    }

    public ApplicationComponent getComponent() {
        return applicationComponent;
    }

    /**
     * SHA-1 of the app's signing certificate as upper-case hex, sent with every request; empty
     * when the package has no signature.
     */
    public String getFingerprint() {
        // Caches the first result, the empty string included, so a failed lookup is not retried
        // and every later call returns "" as well.
        if (fingerprint == null) {
            fingerprint = "";
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                        PackageManager.GET_SIGNATURES);
                if (info.signatures != null && info.signatures.length > 0) {
                    Signature signature = info.signatures[0];
                    StringBuilder hex = new StringBuilder();
                    // Only the first signature is hashed. Each of the 20 SHA-1 bytes becomes two
                    // hex digits, so a full result has 40 characters; a byte of 0x0A appends "0A"
                    // and a byte of -1 appends "FF".
                    for (byte b : MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())) {
                        hex.append(String.format("%02X", b));
                    }
                    fingerprint = hex.toString();
                }
            } catch (Exception e) {
                // Any failure, such as an unknown package or digest, leaves the empty string in
                // the cache.
                e.printStackTrace();
            }
        }
        return fingerprint;
    }
}
