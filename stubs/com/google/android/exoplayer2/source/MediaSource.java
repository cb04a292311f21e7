// Stand-in for ExoPlayer (its support-library builds are not served): MediaSource, what a player is
// prepared with. Written from the callers in this project (VideoPlayerActivity).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
