// Stand-in for the Android networking library: the shared HTTP client, worker pool and main-thread hand-off behind AndroidNetworking and Rx2AndroidNetworking (over OkHttp), written from the callers in this project.
package com.androidnetworking.internal;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One OkHttp client for every request (replaced by AndroidNetworking.initialize(Context,
 * OkHttpClient)), a small worker pool for the callback-style requests, and a handler that delivers
 * their callbacks on the main thread.
 */
public final class InternalNetworking {

    private static volatile OkHttpClient client;
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "an-worker");
        thread.setDaemon(true);
        return thread;
    });
    private InternalNetworking() {
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (InternalNetworking.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void runInBackground(Runnable task) {
        WORKERS.execute(task);
    }

    public static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Runs the request on the calling thread. A reply outside 2xx becomes an ANError carrying the
     * status and the body text; no reply at all becomes a "connectionError".
     */
    public static Response execute(Request request) throws ANError {
        Response response;
        try {
            response = getClient().newCall(request).execute();
        } catch (IOException e) {
            ANError error = new ANError(e);
            error.setErrorDetail("connectionError");
            throw error;
        }
        if (response.code() >= 400) {
            ANError error = new ANError(response);
            error.setErrorCode(response.code());
            error.setErrorDetail("responseFromServerError");
            try (ResponseBody body = response.body()) {
                error.setErrorBody(body == null ? null : body.string());
            } catch (IOException ignored) {
            }
            throw error;
        }
        return response;
    }

    /**
     * GETs a URL and returns the whole body.
     */
    public static byte[] fetchBytes(String url) throws ANError {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException e) {
            ANError error = new ANError(e);
            error.setErrorDetail("connectionError");
            throw error;
        }
        Response response = execute(request);
        try (ResponseBody body = response.body()) {
            return body == null ? new byte[0] : body.bytes();
        } catch (IOException e) {
            ANError error = new ANError(e);
            error.setErrorDetail("connectionError");
            throw error;
        }
    }

    public static ANError asANError(Throwable throwable) {
        if (throwable instanceof ANError) {
            return (ANError) throwable;
        }
        ANError error = new ANError(throwable);
        error.setErrorDetail("connectionError");
        return error;
    }
}
