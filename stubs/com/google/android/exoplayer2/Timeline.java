// Stand-in for ExoPlayer (its support-library builds are not served): Timeline. The video player screen
// only creates a Timeline.Window and reads nothing from it. Written from the callers in this
// project (VideoPlayerActivity).
package com.google.android.exoplayer2;

public abstract class Timeline {

    /**
     * One window of a timeline.
     */
    public static final class Window {
    }
}
