/*
 * Shows a web page in a WebView for the about screen, with a back button that finishes the
 * activity. The injected presenter is attached in onCreate and detached in onDestroy and is not
 * otherwise called here. The WebView stays hidden until its client reports that the page has
 * finished, so a half-drawn page is not shown.
 */
package com.welmevan.mytvshow.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import javax.inject.Inject;

import com.welmevan.mytvshow.ui.aboutus.AboutUsMvpPresenter;
import com.welmevan.mytvshow.ui.aboutus.AboutUsMvpView;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.ramotion.R;

public class AboutUsWebActivity extends BaseActivity implements AboutUsMvpView {

    @Inject
    public AboutUsMvpPresenter<AboutUsMvpView> presenter;

    private WebView webView;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AboutUsWebActivity.class);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_web);
        // Injection must come before attachView on the next line, because presenter stays null
        // until the component fills it.
        getActivityComponent().inject(this);
        presenter.attachView(this);

        ((TextView)findViewById(R.id.title)).setText("درباره ما");

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // onPageFinished in the client below makes it VISIBLE again; if the page never finishes
        // loading, the view stays invisible.
        webView.setVisibility(View.INVISIBLE);
        webView.loadUrl("https://app-host.example/aboutus");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.setVisibility(View.VISIBLE);
            }
        });

        // Back only finishes this activity; onDestroy then detaches the presenter.
        findViewById(R.id.back).setOnClickListener(view -> finish());
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
