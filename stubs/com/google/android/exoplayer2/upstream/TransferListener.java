// Stand-in for ExoPlayer (its support-library builds are not served): TransferListener, told of
// the bytes a DataSource reads. Written from the callers in this project (VideoPlayerActivity,
// OkHttpDataSourceFactory).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
    void onTransferStart();

    void onBytesTransferred(int bytes);

    void onTransferEnd();
}
