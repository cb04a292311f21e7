// Stand-in for ExoPlayer (its support-library builds are not served): DefaultTrackSelector. The
// stand-in player plays the one stream android.media.MediaPlayer picks. Written from the callers
// in this project (VideoPlayerActivity).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory selectionFactory) {
    }
}
