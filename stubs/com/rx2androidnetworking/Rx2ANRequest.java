// Stand-in for the Rx2 Android networking library: request builders and the request (short names as the code calls them), real HTTP over OkHttp and Gson, written from the callers in this project.
package com.rx2androidnetworking;

import com.androidnetworking.error.ANError;
import com.androidnetworking.internal.InternalNetworking;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A built request. b(Class) returns a Single that, on subscription, sends the request on the
 * subscribing thread and parses the reply with Gson. A failed request, a reply outside 2xx, and a
 * reply that does not parse all reach the Single's error path as ANError.
 */
public class Rx2ANRequest {

    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String method;
    private final String url;
    private final Map<String, String> queryParams;
    private final Map<String, String> pathParams;
    private final Map<String, String> headers;
    private final Map<String, String> bodyParams;
    private final String jsonBody;
    private final String contentType;

    private Rx2ANRequest(String method, String url, Map<String, String> queryParams,
                         Map<String, String> pathParams, Map<String, String> headers,
                         Map<String, String> bodyParams, String jsonBody, String contentType) {
        this.method = method;
        this.url = url;
        this.queryParams = queryParams;
        this.pathParams = pathParams;
        this.headers = headers;
        this.bodyParams = bodyParams;
        this.jsonBody = jsonBody;
        this.contentType = contentType;
    }

    /**
     * getObjectSingle: the reply parsed into the given class.
     */
    public <T> Single<T> b(Class<T> type) {
        return Single.fromCallable(() -> {
            Response response = InternalNetworking.execute(build());
            String text;
            try (ResponseBody body = response.body()) {
                text = body == null ? "" : body.string();
            } catch (IOException e) {
                throw InternalNetworking.asANError(e);
            }
            T parsed;
            try {
                parsed = GSON.fromJson(text, type);
            } catch (JsonParseException e) {
                parsed = null;
            }
            if (parsed == null) {
                ANError error = new ANError(response);
                error.setErrorCode(response.code());
                error.setErrorBody(text);
                error.setErrorDetail("parseError");
                throw error;
            }
            return parsed;
        });
    }

    private Request build() throws ANError {
        String fullUrl = url;
        for (Map.Entry<String, String> entry : pathParams.entrySet()) {
            fullUrl = fullUrl.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
        }
        HttpUrl parsedUrl = fullUrl == null ? null : HttpUrl.parse(fullUrl);
        if (parsedUrl == null) {
            ANError error = new ANError("bad url: " + fullUrl);
            error.setErrorDetail("connectionError");
            throw error;
        }
        HttpUrl.Builder urlBuilder = parsedUrl.newBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getValue() != null) {
                // addUnsafeNonAscii lets non-ASCII header values through, where OkHttp's
                // Headers.Builder.add would throw IllegalArgumentException on them.
                headerBuilder.addUnsafeNonAscii(entry.getKey(), entry.getValue());
            }
        }

        RequestBody body = null;
        if (!"GET".equals(method)) {
            MediaType type = contentType != null ? MediaType.parse(contentType) : null;
            if (jsonBody != null) {
                body = RequestBody.create(type != null ? type : JSON, jsonBody);
            } else if (type != null && !bodyParams.isEmpty() && "json".equals(type.subtype())) {
                body = RequestBody.create(type, GSON.toJson(bodyParams));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                    // a null value is left out (a form field cannot carry null)
                    if (entry.getValue() != null) {
                        form.add(entry.getKey(), entry.getValue());
                    }
                }
                body = form.build();
            }
        }

        return new Request.Builder()
                .url(urlBuilder.build())
                .headers(headerBuilder.build())
                .method(method, body)
                .build();
    }

    /**
     * The fields of a header object as name/value pairs, named by their @SerializedName; null
     * fields are left out.
     */
    static Map<String, String> objectToMap(Object object) {
        Map<String, String> map = new LinkedHashMap<>();
        if (object == null) {
            return map;
        }
        JsonElement tree = GSON.toJsonTree(object);
        if (tree instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) tree).entrySet()) {
                JsonElement value = entry.getValue();
                if (value == null || value.isJsonNull()) {
                    continue;
                }
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return map;
    }

    /**
     * Rx2AndroidNetworking.a(url): a(name, value) query parameter, b(name, value) path parameter,
     * b(Object) headers from an object's fields, a(Map) headers, b() builds.
     */
    public static class GetRequestBuilder {
        private final String url;
        private final Map<String, String> queryParams = new LinkedHashMap<>();
        private final Map<String, String> pathParams = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder a(String key, String value) {
            queryParams.put(key, value);
            return this;
        }

        public GetRequestBuilder b(String key, String value) {
            pathParams.put(key, value);
            return this;
        }

        public GetRequestBuilder b(Object headerObject) {
            headers.putAll(objectToMap(headerObject));
            return this;
        }

        public GetRequestBuilder a(Map<String, String> headerMap) {
            if (headerMap != null) {
                headers.putAll(headerMap);
            }
            return this;
        }

        public Rx2ANRequest b() {
            return new Rx2ANRequest("GET", url, queryParams, pathParams, headers,
                    new LinkedHashMap<>(), null, null);
        }
    }

    /**
     * Rx2AndroidNetworking.b(url): d(name, value) body parameter, a(name, value) query parameter,
     * b(name, value) path parameter, a(JSONObject) JSON body, b(Object) JSON body from a model,
     * a(Object) headers from an object's fields, a(String) content type, a() builds.
     */
    public static class PostRequestBuilder {
        private final String url;
        private final String method;
        private final Map<String, String> queryParams = new LinkedHashMap<>();
        private final Map<String, String> pathParams = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> bodyParams = new LinkedHashMap<>();
        private String jsonBody;
        private String contentType;

        PostRequestBuilder(String url, String method) {
            this.url = url;
            this.method = method;
        }

        public PostRequestBuilder d(String key, String value) {
            bodyParams.put(key, value);
            return this;
        }

        public PostRequestBuilder a(String key, String value) {
            queryParams.put(key, value);
            return this;
        }

        public PostRequestBuilder b(String key, String value) {
            pathParams.put(key, value);
            return this;
        }

        public PostRequestBuilder a(JSONObject jsonObject) {
            jsonBody = jsonObject == null ? null : jsonObject.toString();
            return this;
        }

        public PostRequestBuilder b(Object object) {
            jsonBody = GSON.toJson(object);
            return this;
        }

        public PostRequestBuilder a(Object headerObject) {
            headers.putAll(objectToMap(headerObject));
            return this;
        }

        public PostRequestBuilder a(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Rx2ANRequest a() {
            return new Rx2ANRequest(method, url, queryParams, pathParams, headers, bodyParams,
                    jsonBody, contentType);
        }
    }

    /**
     * Rx2AndroidNetworking.c(url): the same builder, sent as PUT.
     */
    public static class PutRequestBuilder extends PostRequestBuilder {
        PutRequestBuilder(String url) {
            super(url, "PUT");
        }
    }
}
