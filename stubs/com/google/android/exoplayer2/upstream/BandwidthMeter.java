// Stand-in for ExoPlayer (its support-library builds are not served): BandwidthMeter. Written from
// the callers in this project (VideoPlayerActivity).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    /**
     * Bits per second, or -1 before anything has been read.
     */
    long getBitrateEstimate();
}
