// Stand-in for ExoPlayer (its support-library builds are not served): DataSource, a readable stream
// of a media URI from a given byte on. Written from the callers in this project
// (VideoPlayerActivity, OkHttpDataSourceFactory).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /**
     * Opens uri at byte position; returns the bytes left, or -1 when unknown.
     */
    long open(Uri uri, long position) throws IOException;

    /**
     * Returns the bytes read, or -1 at the end.
     */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
