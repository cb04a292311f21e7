/*
 * Shows the ranking screen: a horizontal list of top-rated entries plus the current user's rank,
 * rate, name and score. onCreate injects the presenter, attaches this view and then builds the
 * views, leaving a progress overlay visible. The presenter later calls showRanking and showUser
 * with its results. showRanking fills the list, hides the progress overlay and animates the
 * container: its background color changes, and a spring shrinks its width from 500dp to 110dp
 * after a half-second delay. onDestroy detaches the view so the presenter stops driving it.
 */
package com.welmevan.mytvshow.ui.main.ranking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.response.TopRatedResponse;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.utils.AnimationUtils;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.ramotion.R;

import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

public class RankingActivity extends BaseActivity implements RankingMvpView {


    RecyclerView recyclerView;
    RankingMvpPresenter<RankingMvpView> presenter;
    FrameLayout progressContainer;
    private TextView rateView;
    TextView scoreView , usernameView;
    ImageView rankImage;
    LinearLayout layoutContainer;

    public static Intent newIntent(Context context) {
        return new Intent(context, RankingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        // Injection fills the presenter field through RankingActivity_MembersInjector, so it must
        // run before attachView or that call would hit a null presenter.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detach, the presenter's network callbacks see isViewAttached() as false and skip
        // this view.
        presenter.detachView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return true;


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-up arrow and the inflated close item, simply closes
        // the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        rankImage = findViewById(R.id.image);
        usernameView = findViewById(R.id.username);
        rateView = findViewById(R.id.rate);
        scoreView = findViewById(R.id.score);
        progressContainer = findViewById(R.id.progress_container);
        // The overlay stays visible until showRanking hides it, so a failed load leaves it on
        // screen.
        progressContainer.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.ranking_recycler);
        layoutContainer = findViewById(R.id.ranking_container);
        Toolbar toolbar = findViewById(sylaren.ir.ikpay.R.id.toolbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is turned off because the custom view inflated below supplies its
            // own title text.
            actionBar.setDisplayShowTitleEnabled(false);
            View customView = LayoutInflater.from(this).inflate(R.layout.custom_action_bar, null);
            TextView title = customView.findViewById(R.id.title);
            title.setText("رتبه بندی");
            actionBar.setCustomView(customView);
        }
    }

    @Override
    public void showRanking(java.util.List<TopRatedResponse.TopRated> ranking) {
        // ScaleInAnimationAdapter wraps the real adapter so that rows scale in as they first
        // appear.
        recyclerView.setAdapter(new ScaleInAnimationAdapter(new RankingStatsAdapter(this,ranking)));
        progressContainer.setVisibility(View.GONE);
        // defaultConfig is a static field, so this tension and friction become the default for
        // every spring created afterwards in the process, including the one on the next line.
        SpringConfig.defaultConfig = SpringConfig.fromOrigamiTensionAndFriction(12, 35);
        Spring spring = SpringSystem.create().createSpring();
        // Animates the container background toward a semi-transparent color (alpha byte 0x66).
        AnimationUtils.animateBackgroundColor(layoutContainer, Color.parseColor("#66392851"), 50, 1000);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The cast assumes the container's parent is a RelativeLayout. This one params object is
        // mutated on every spring update rather than reallocated.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
        // The spring starts at 500dp converted to pixels, e.g. 1000 px on a density-2.0 screen, so
        // the container begins wide.
        spring.setCurrentValue((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics()));
        spring.addListener(new SimpleSpringListener() {

            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // Each frame copies the spring's current value into the width, and setLayoutParams
                // requests a new layout so the change shows.
                params.width = (int) spring.getCurrentValue();
                layoutContainer.setLayoutParams(params);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
            }
        });

        // After 500 ms the target drops to 110dp, so the spring eases the width from 500dp down to
        // 110dp. Any exception thrown while setting the target is swallowed, and the width then
        // stays where it is.
        layoutContainer.postDelayed(() -> {
            try {
                spring.setEndValue((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics()));
            } catch (Exception ignored) {
            }
        }, 500);
    }

    @Override
    public void showUser(User user) {
        if (user!=null) {
            // The rate is truncated to an int. Values 1 to 10 pick the matching rank icon, and any
            // other value falls back to the default icon.
            switch ((int) user.getRate()) {
                case 1:
                    rankImage.setImageResource(R.drawable.ic_rank_1);
                    break;
                case 2:
                    rankImage.setImageResource(R.drawable.ic_rank_2);
                    break;
                case 3:
                    rankImage.setImageResource(R.drawable.ic_rank_3);
                    break;
                case 4:
                    rankImage.setImageResource(R.drawable.ic_rank_4);
                    break;
                case 5:
                    rankImage.setImageResource(R.drawable.ic_rank_5);
                    break;
                case 6:
                    rankImage.setImageResource(R.drawable.ic_rank_6);
                    break;
                case 7:
                    rankImage.setImageResource(R.drawable.ic_rank_7);
                    break;
                case 8:
                    rankImage.setImageResource(R.drawable.ic_rank_8);
                    break;
                case 9:
                    rankImage.setImageResource(R.drawable.ic_rank_9);
                    break;
                case 10:
                    rankImage.setImageResource(R.drawable.ic_rank_10);
                    break;
                default:
                    rankImage.setImageResource(R.drawable.ic_rank_default);
                    break;
            }
        }

        // Rate and score are turned into text by concatenating them with an empty string.
        rateView.setText(user.getRate() + "");
        usernameView.setText(user.getUsername());
        // Scales the rank icon in with a duration argument of 600.
        AnimationUtils.scaleIn(rankImage, 600);
        scoreView.setText(user.getScore()+"");
    }
}
