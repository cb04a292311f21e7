package com.welmevan.mytvshow.data.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp clients used by the API helper and the video player, with the platform's
 * default TLS settings. Each call returns a new client; all of them are derived from one base
 * client, so the platform trust store is loaded once, by the first call.
 */
public class SSLHttpClient {

    private static OkHttpClient baseClient;

    private SSLHttpClient() {
    }

    public static OkHttpClient createClient(Context context) {
        synchronized (SSLHttpClient.class) {
            if (baseClient == null) {
                baseClient = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
        }
        return baseClient.newBuilder().build();
    }

    /**
     * Same as createClient.
     */
    public static OkHttpClient a(Context context) {
        return createClient(context);
    }
}
