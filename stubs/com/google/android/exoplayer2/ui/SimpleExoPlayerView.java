// Stand-in for ExoPlayer (its support-library builds are not served): SimpleExoPlayerView, a surface
// for a SimpleExoPlayer's picture with a play/pause control that shows for three seconds on a
// tap. The one-letter member is named as the callers name it. Written from the callers in this
// project (VideoPlayerActivity).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    /**
     * Three seconds here, where ExoPlayer's own controller hides after five seconds by default.
     */
    private static final long CONTROLLER_SHOW_MILLIS = 3000;

    private final SurfaceView surfaceView;
    private final Button playPauseButton;
    private final Runnable hideController;
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);

        surfaceView = new SurfaceView(context);
        // The surface just fills the view, unlike ExoPlayer's view, which keeps the video's aspect
        // ratio inside an aspect-ratio frame.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setVideoSurfaceHolder(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setVideoSurfaceHolder(null);
                }
            }
        });

        playPauseButton = new Button(context);
        playPauseButton.setOnClickListener(v -> {
            if (player != null) {
                player.a(!player.b());
                updateButton();
                a();
            }
        });
        addView(playPauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        playPauseButton.setVisibility(GONE);

        hideController = () -> playPauseButton.setVisibility(GONE);
        // A tap while the button is showing restarts the three seconds, where ExoPlayer's view
        // hides the controller on such a tap.
        setOnClickListener(v -> a());
    }

    /**
     * The player whose picture this shows; null detaches the old one.
     */
    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null && this.player != player) {
            this.player.setVideoSurfaceHolder(null);
        }
        this.player = player;
        if (player != null && surfaceView.getHolder().getSurface() != null
                && surfaceView.getHolder().getSurface().isValid()) {
            player.setVideoSurfaceHolder(surfaceView.getHolder());
        }
        updateButton();
    }

    /**
     * Shows the play/pause control for three seconds.
     */
    public void a() {
        updateButton();
        playPauseButton.setVisibility(VISIBLE);
        removeCallbacks(hideController);
        postDelayed(hideController, CONTROLLER_SHOW_MILLIS);
    }

    private void updateButton() {
        playPauseButton.setText(player != null && player.b() ? "توقف" : "پخش");
    }
}
