// Stand-in for ExoPlayer (its support-library builds are not served): DefaultDataSourceFactory, which
// gives the data sources of its base factory (the http(s) one). Local URIs are played by the
// player directly. Written from the callers in this project (VideoPlayerActivity).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    private final DataSource.Factory baseFactory;

    /**
     * listener is kept by baseFactory's sources where it was given to it too.
     */
    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseFactory) {
        this.baseFactory = baseFactory;
    }

    @Override
    public DataSource createDataSource() {
        return baseFactory.createDataSource();
    }
}
