/*
 * Hands the video player data sources that each serve one stream at a time. open builds an OkHttp
 * GET for the URI with the optional user agent, cache control and Range header, runs it
 * synchronously, and keeps the response and its body stream; read pulls bytes from that stream;
 * close releases the response. Every source shares the factory's call factory and listener. open
 * must come before read, and a failed open closes itself before it throws.
 */
package com.welmevan.mytvshow.data.network;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Gives the video player data sources that fetch media over OkHttp, with the given user agent
 * and cache control, from any byte on (a Range request). Bytes read are reported to the
 * listener.
 */
public class OkHttpDataSourceFactory implements DataSource.Factory {

    private final Call.Factory callFactory;
    private final String userAgent;
    private final TransferListener listener;
    private final CacheControl cacheControl;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, TransferListener listener,
                                   CacheControl cacheControl) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.listener = listener;
        this.cacheControl = cacheControl;
    }

    @Override
    public DataSource createDataSource() {
        return new OkHttpDataSource();
    }

    private class OkHttpDataSource implements DataSource {
        /**
         * State of the current open call: set by open, cleared by close, and null in both fields
         * while closed.
         */
        private Response response;
        private InputStream stream;

        @Override
        public long open(Uri uri, long position) throws IOException {
            Request.Builder builder = new Request.Builder().url(uri.toString());
            if (userAgent != null) {
                builder.header("User-Agent", userAgent);
            }
            if (cacheControl != null) {
                builder.cacheControl(cacheControl);
            }
            // A position of 0 sends no Range header, so the whole file is requested.
            if (position > 0) {
                builder.header("Range", "bytes=" + position + "-");
            }
            // execute blocks the calling thread until the response headers arrive.
            response = callFactory.newCall(builder.build()).execute();
            ResponseBody body = response.body();
            // A non-2xx code or a missing body releases the response before the throw, so the
            // caller never gets a half-open source.
            if (!response.isSuccessful() || body == null) {
                int code = response.code();
                close();
                throw new IOException("Response code " + code + " for " + uri);
            }
            stream = body.byteStream();
            // contentLength is -1 when the server sends no length, and that -1 is returned
            // unchanged.
            long length = body.contentLength();
            // A server that ignores the range sends the whole file: the bytes before position are
            // skipped here.
            if (position > 0 && response.code() == 200) {
                // skip may move fewer bytes than asked, so it loops; a result of 0 or less ends
                // the loop early. Example: position 1000 and a 200 reply of length 5000 skip 1000
                // bytes and return 4000; max keeps the result from going below 0 if the body is
                // shorter than position.
                long skipped = 0;
                while (skipped < position) {
                    long n = stream.skip(position - skipped);
                    if (n <= 0) {
                        break;
                    }
                    skipped += n;
                }
                if (length >= 0) {
                    length = Math.max(0, length - skipped);
                }
            }
            if (listener != null) {
                listener.onTransferStart();
            }
            return length;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (stream == null) {
                throw new IOException("Not open");
            }
            // At end of stream the -1 is passed through; only positive counts are reported to the
            // listener.
            int read = stream.read(buffer, offset, length);
            if (read > 0 && listener != null) {
                listener.onBytesTransferred(read);
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            // onTransferEnd fires only if a response was open and a stream was obtained, so a
            // failed open, which reported no start, reports no end. A second close finds response
            // null and does nothing.
            if (response != null) {
                response.close();
                response = null;
                if (stream != null && listener != null) {
                    listener.onTransferEnd();
                }
            }
            stream = null;
        }
    }
}
