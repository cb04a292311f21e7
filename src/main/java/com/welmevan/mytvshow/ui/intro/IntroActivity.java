package com.welmevan.mytvshow.ui.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.login.LoginActivity;

/**
 * Entry screen for a logged-out user: a short welcome and one button that opens the login.
 */
public class IntroActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, IntroActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        initViews();
    }

    @Override
    protected void initViews() {
        // The intro is not kept on the back stack, so back from the login leaves the app.
        findViewById(R.id.intro_start_button).setOnClickListener(v -> {
            startActivity(LoginActivity.newIntent(IntroActivity.this));
            finish();
        });
    }
}
