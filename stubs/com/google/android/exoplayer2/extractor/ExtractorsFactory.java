// Stand-in for ExoPlayer (its support-library builds are not served): ExtractorsFactory. Written from
// the callers in this project (VideoPlayerActivity).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
