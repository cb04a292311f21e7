// Stand-in for ExoPlayer (its support-library builds are not served): ExtractorMediaSource, a media
// file at a URI read through a DataSource.Factory; load errors go to its EventListener, on the
// given handler or, with none, on the main thread. Written from the callers in this project
// (VideoPlayerActivity).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler != null ? eventHandler : new Handler(Looper.getMainLooper());
        this.eventListener = eventListener;
    }

    public Uri getUri() {
        return uri;
    }

    public DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }

    /**
     * Tells the listener, if any, of a load error.
     */
    public void onLoadError(final IOException error) {
        if (eventListener != null) {
            eventHandler.post(() -> eventListener.onLoadError(error));
        }
    }
}
