// Stand-in for the Android networking library: a callback-style request (file download, image), short names as the code calls them, written from the callers in this project.
package com.androidnetworking;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.internal.InternalNetworking;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request built by AndroidNetworking. The work runs on a worker thread and every callback is
 * delivered on the main thread.
 */
public class ANRequest {

    private final String url;
    /**
     * Tag and priority are stored but never read here, so requests cannot be cancelled by tag and
     * run in no priority order. The library uses the tag for cancelling and the priority for its
     * queue order.
     */
    private final Object tag;
    private final Priority priority;
    // download
    private final String dirPath;
    private final String fileName;
    private DownloadProgressListener progressListener;
    // image
    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config config;

    private ANRequest(String url, Object tag, Priority priority, String dirPath, String fileName,
                      int maxWidth, int maxHeight, Bitmap.Config config) {
        this.url = url;
        this.tag = tag;
        this.priority = priority;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.config = config;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /**
     * Streams the reply into dirPath/fileName (the folder is made when missing), reporting
     * progress as the percentage changes.
     */
    public void startDownload(DownloadListener listener) {
        InternalNetworking.runInBackground(() -> {
            try {
                Response response = InternalNetworking.execute(new Request.Builder().url(url).get().build());
                try (ResponseBody body = response.body()) {
                    long total = body == null ? -1 : body.contentLength();
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File out = new File(dir, fileName);
                    long done = 0;
                    long lastPercent = -1;
                    try (InputStream in = body == null ? new java.io.ByteArrayInputStream(new byte[0]) : body.byteStream();
                         OutputStream os = new FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                            done += read;
                            long percent = total > 0 ? done * 100 / total : -1;
                            if (progressListener != null && (percent != lastPercent || total <= 0)) {
                                lastPercent = percent;
                                final long bytes = done;
                                InternalNetworking.runOnMain(() -> progressListener.onProgress(bytes, total));
                            }
                        }
                    }
                }
                InternalNetworking.runOnMain(listener::onDownloadComplete);
            } catch (IOException | RuntimeException | ANError e) {
                ANError error = InternalNetworking.asANError(e);
                InternalNetworking.runOnMain(() -> listener.onError(error));
            }
        });
    }

    /**
     * Fetches and decodes the image, scaled down to fit maxWidth x maxHeight when these are set.
     */
    public void a(BitmapRequestListener listener) {
        InternalNetworking.runInBackground(() -> {
            try {
                byte[] bytes = InternalNetworking.fetchBytes(url);
                Bitmap bitmap = decode(bytes, maxWidth, maxHeight, config);
                if (bitmap == null) {
                    ANError error = new ANError("image could not be decoded");
                    error.setErrorDetail("parseError");
                    throw error;
                }
                InternalNetworking.runOnMain(() -> listener.a(bitmap));
            } catch (ANError | RuntimeException e) {
                ANError error = InternalNetworking.asANError(e);
                InternalNetworking.runOnMain(() -> listener.a(error));
            }
        });
    }

    static Bitmap decode(byte[] bytes, int maxWidth, int maxHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config != null) {
            options.inPreferredConfig = config;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null || (maxWidth <= 0 && maxHeight <= 0)) {
            return bitmap;
        }
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = Math.min(scale, maxWidth / (float) bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, maxHeight / (float) bitmap.getHeight());
        }
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * AndroidNetworking.download(url, dir, name): a(tag), setPriority(..), a() builds.
     */
    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder a(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest a() {
            return new ANRequest(url, tag, priority, dirPath, fileName, 0, 0, null);
        }
    }

    /**
     * AndroidNetworking.a(url), an image GET: a(tag), a(Priority), a(maxWidth), b(maxHeight),
     * a(Bitmap.Config), a() builds.
     */
    public static class GetRequestBuilder {
        private final String url;
        private Object tag;
        private Priority priority = Priority.MEDIUM;
        private int maxWidth;
        private int maxHeight;
        private Bitmap.Config config;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder a(Object tag) {
            this.tag = tag;
            return this;
        }

        public GetRequestBuilder a(Priority priority) {
            this.priority = priority;
            return this;
        }

        public GetRequestBuilder a(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public GetRequestBuilder b(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public GetRequestBuilder a(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public ANRequest a() {
            return new ANRequest(url, tag, priority, null, null, maxWidth, maxHeight, config);
        }
    }
}
