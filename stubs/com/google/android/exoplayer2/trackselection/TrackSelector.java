// Stand-in for ExoPlayer (its support-library builds are not served): TrackSelector. Written from the
// callers in this project (VideoPlayerActivity).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
