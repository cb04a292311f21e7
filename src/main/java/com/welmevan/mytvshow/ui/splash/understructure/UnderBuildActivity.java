/*
 * Shows a looping animation screen with a button that, when pressed, hides itself, opens the
 * splash screen and closes this screen. The injected presenter is attached in onCreate, after
 * injection, and detached in onDestroy, so its attachment lasts as long as the activity does.
 */
package com.welmevan.mytvshow.ui.splash.understructure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.splash.SplashActivity;

import javax.inject.Inject;

public class UnderBuildActivity extends BaseActivity implements UnderBuildMvpView {

    private Button continueButton;
    private TextView titleView;

    @Inject
    UnderBuildMvpPresenter<UnderBuildMvpView> presenter;

    /**
     * Builds an explicit intent with no extras for callers that want to open this screen.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, UnderBuildActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_underbuild);
        // Injection must run before attachView, because presenter stays null until the component
        // sets it.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        LottieAnimationView lottieAnimationView = findViewById(R.id.bot_animation_view);
        continueButton = findViewById(R.id.continue_button);
        titleView = findViewById(R.id.title);
        // Animation failures, such as an unreadable asset, are printed and swallowed so that the
        // button below still gets its listener.
        try{
            lottieAnimationView.setAnimation("bot.json");
            lottieAnimationView.loop(true);
            lottieAnimationView.playAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish after startActivity removes this screen, so pressing Back from
                // the splash screen does not return here.
                continueButton.setVisibility(View.GONE);
                Intent intent = new Intent(UnderBuildActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
