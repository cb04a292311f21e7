// Stand-in for the Android networking library: entry point (short names as the code calls them), over OkHttp, written from the callers in this project.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.internal.InternalNetworking;

import okhttp3.OkHttpClient;

/**
 * Static entry point. initialize is optional: without it a default OkHttp client is used.
 */
public class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static void initialize(Context context) {
        InternalNetworking.getClient();
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        InternalNetworking.setClient(okHttpClient);
    }

    /**
     * An image GET (used for bitmaps).
     */
    public static ANRequest.GetRequestBuilder a(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
