package com.welmevan.mytvshow.data.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client used by the API helper and the video player. Each call builds a new
 * client with the platform's default TLS settings.
 */
public class SSLHttpClient {

    private SSLHttpClient() {
    }

    public static OkHttpClient createClient(Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Same as createClient.
     */
    public static OkHttpClient a(Context context) {
        return createClient(context);
    }
}
