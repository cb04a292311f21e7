/*
 * Plays one media URL, taken from the launching intent's "media" extra, in an ExoPlayer view.
 * onCreate reads the URL and sets the starting play flag. initializePlayer builds the data source
 * chain, track selector, player and media source, and releasePlayer tears the player down again.
 * The lifecycle callbacks pair creation and release by API level: above 23 the player lives
 * between onStart and onStop, and at 23 or below between onResume and onPause.
 */
package com.welmevan.mytvshow.ui.main.gallery.player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.OkHttpDataSourceFactory;
import com.welmevan.mytvshow.data.network.SSLHttpClient;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import okhttp3.CacheControl;

public class VideoPlayerActivity extends BaseActivity {

    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayerView playerView;
    private DataSource.Factory dataSourceFactory;
    private BandwidthMeter bandwidthMeter;
    private String mediaUrl;
    private boolean playWhenReady;
    private ImageView toggleView;
    private Timeline.Window window;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        // Read once here and reused by every later initializePlayer call, so each rebuilt player
        // opens the same URL.
        mediaUrl = getIntent().getStringExtra("media");
        // Starts true for the first player; releasePlayer overwrites it with the value returned by
        // player.b(), and the next initializePlayer passes that to player.a().
        playWhenReady = true;
        bandwidthMeter = new DefaultBandwidthMeter();
        window = new Timeline.Window();
        toggleView = findViewById(R.id.toggle);

    }

    @Override
    protected void initViews() {

    }

    /**
     * Creates a new player on every call, so it must be paired with releasePlayer. Otherwise the
     * old instance is dropped without its teardown call.
     */
    private void initializePlayer() {
        playerView = findViewById(R.id.playerView);
        playerView.requestFocus();
        // This local meter is shared by the data sources and the adaptive track selection, so
        // measured throughput feeds track choice.
        DefaultBandwidthMeter bandwidthMeter1 = new DefaultBandwidthMeter();

        DefaultExtractorsFactory extractorsFactory1 = new DefaultExtractorsFactory();
        // DefaultDataSourceFactory serves file, asset and content URIs itself and sends other
        // schemes to the OkHttp factory, whose FORCE_NETWORK setting bypasses the HTTP cache.
        dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter1,
                new OkHttpDataSourceFactory(SSLHttpClient.a(this),
                        Util.getUserAgent(this, "MyTVShow"), bandwidthMeter1, CacheControl.FORCE_NETWORK));

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter1);
        trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        playerView.setPlayer(player);
        player.a(playWhenReady);

        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(mediaUrl),
                dataSourceFactory, extractorsFactory1, null,
                error -> showMessageText(error.getMessage()));

        // Prepare the player with the source.
        player.prepare(mediaSource);


        toggleView.setOnClickListener(view -> playerView.a());
    }

    /**
     * Does nothing when no player exists, so extra calls are harmless. The flag is read back
     * before teardown because the reference is cleared right after.
     */
    private void releasePlayer() {
        if (player != null) {
            playWhenReady = player.b();
            player.d();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 a paused activity can still be visible, so there the player is tied to
        // onStart and onStop instead of resume and pause.
        if (Util.SDK_INT > 23) {
            initializePlayer();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 23 and below this is the only place the player is created. On newer devices it
        // runs only if onStart left no player.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }


}
