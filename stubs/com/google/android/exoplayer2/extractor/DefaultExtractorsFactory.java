// Stand-in for ExoPlayer (its support-library builds are not served): DefaultExtractorsFactory. The
// stand-in player leaves container formats to android.media.MediaPlayer, so it holds nothing.
// Written from the callers in this project (VideoPlayerActivity).
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
