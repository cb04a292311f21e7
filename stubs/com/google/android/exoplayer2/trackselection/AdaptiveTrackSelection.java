// Stand-in for ExoPlayer (its support-library builds are not served): AdaptiveTrackSelection. The
// stand-in player plays the single stream android.media.MediaPlayer picks, so the factory holds
// nothing. Written from the callers in this project (VideoPlayerActivity).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
