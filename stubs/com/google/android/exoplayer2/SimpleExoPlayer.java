// Stand-in for ExoPlayer (its support-library builds are not served): SimpleExoPlayer, a player over
// android.media.MediaPlayer. An http(s) URI is read through the source's DataSource.Factory, any
// other URI is opened by MediaPlayer itself; the picture goes to the surface a
// SimpleExoPlayerView gives it. The one-letter members are named as the callers name them.
// Written from the callers in this project (VideoPlayerActivity).
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public class SimpleExoPlayer {

    private final Context context;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private boolean prepared;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Sets whether playback runs once the media is ready (and pauses or resumes it now).
     */
    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Whether playback runs once the media is ready.
     */
    public boolean b() {
        return playWhenReady;
    }

    /**
     * Releases the player; it cannot be used after this.
     */
    public void d() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void prepare(MediaSource mediaSource) {
        d();
        final ExtractorMediaSource source = (ExtractorMediaSource) mediaSource;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            if (playWhenReady) {
                player.start();
            }
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            source.onLoadError(new IOException("Playback error " + what + "/" + extra));
            return true;
        });
        try {
            Uri uri = source.getUri();
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                mediaPlayer.setDataSource(new DataSourceReader(source.getDataSourceFactory().createDataSource(), uri));
            } else {
                mediaPlayer.setDataSource(context, uri);
            }
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            source.onLoadError(e);
        } catch (RuntimeException e) {
            source.onLoadError(new IOException(e.getMessage(), e));
        }
    }

    /**
     * The surface the picture is drawn on; null detaches it.
     */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(holder);
            } catch (IllegalStateException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets MediaPlayer read a DataSource at any byte, re-opening it when a read does not follow
     * the previous one.
     */
    private static final class DataSourceReader extends MediaDataSource {
        private final DataSource dataSource;
        private final Uri uri;
        private long position = -1;
        private long size = -1;

        DataSourceReader(DataSource dataSource, Uri uri) {
            this.dataSource = dataSource;
            this.uri = uri;
        }

        @Override
        public synchronized int readAt(long at, byte[] buffer, int offset, int length) throws IOException {
            if (size >= 0 && at >= size) {
                return -1;
            }
            if (at != position) {
                dataSource.close();
                long left = dataSource.open(uri, at);
                if (at == 0 && left >= 0) {
                    size = left;
                }
                position = at;
            }
            int read = dataSource.read(buffer, offset, length);
            if (read > 0) {
                position += read;
            }
            return read;
        }

        @Override
        public synchronized long getSize() throws IOException {
            if (size < 0 && position < 0) {
                size = dataSource.open(uri, 0);
                position = 0;
            }
            return size;
        }

        @Override
        public synchronized void close() throws IOException {
            dataSource.close();
            position = -1;
        }
    }
}
