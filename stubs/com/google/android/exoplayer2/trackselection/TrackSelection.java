// Stand-in for ExoPlayer (its support-library builds are not served): TrackSelection. Written from the
// callers in this project (VideoPlayerActivity).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
