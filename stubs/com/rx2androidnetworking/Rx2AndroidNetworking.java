// Stand-in for the Rx2 Android networking library: entry point (short names as the code calls them), real HTTP over OkHttp and Gson, written from the callers in this project.
package com.rx2androidnetworking;

/**
 * a(url) starts a GET, b(url) a POST, c(url) a PUT. Nothing is sent until the Single from
 * Rx2ANRequest.b(Class) is subscribed.
 */
public class Rx2AndroidNetworking {

    private Rx2AndroidNetworking() {
    }

    public static Rx2ANRequest.GetRequestBuilder a(String url) {
        return new Rx2ANRequest.GetRequestBuilder(url);
    }

    public static Rx2ANRequest.PostRequestBuilder b(String url) {
        return new Rx2ANRequest.PostRequestBuilder(url, "POST");
    }

    public static Rx2ANRequest.PutRequestBuilder c(String url) {
        return new Rx2ANRequest.PutRequestBuilder(url);
    }
}
