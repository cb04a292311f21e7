// Stand-in for ExoPlayer (its support-library builds are not served): DefaultBandwidthMeter, which
// measures the bit rate of what its data sources read. Written from the callers in this project
// (VideoPlayerActivity).
package com.google.android.exoplayer2.upstream;

import android.os.SystemClock;

public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    private long totalBytes;
    private long totalMillis;
    private long startedAt;
    private int openTransfers;

    @Override
    public synchronized long getBitrateEstimate() {
        return totalMillis == 0 ? -1 : totalBytes * 8000 / totalMillis;
    }

    @Override
    public synchronized void onTransferStart() {
        if (openTransfers++ == 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void onBytesTransferred(int bytes) {
        totalBytes += bytes;
    }

    @Override
    public synchronized void onTransferEnd() {
        if (openTransfers > 0 && --openTransfers == 0) {
            totalMillis += SystemClock.elapsedRealtime() - startedAt;
        }
    }
}
