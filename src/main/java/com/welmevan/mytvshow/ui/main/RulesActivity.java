/*
 * Shows the rules page in a WebView with JavaScript enabled. The view stays hidden until the page
 * finishes loading, and the back button closes the activity.
 */
package com.welmevan.mytvshow.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.base.BaseActivity;

public class RulesActivity extends BaseActivity {
    private WebView webView;
    public static Intent createIntent(Context context) {
        return new Intent(context, RulesActivity.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);

        findViewById(R.id.btnback).setOnClickListener(view -> finish());
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The view is hidden first so that a blank or partly drawn page is never shown.
        // onPageFinished below makes it visible.
        webView.setVisibility(View.INVISIBLE);
        webView.loadUrl("https://quizapp.example/rules");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // This may run more than once, for example after a redirect; setting VISIBLE again
                // has no further effect.
                webView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Left empty because all view setup happens in onCreate.
     */
    @Override
    protected void initViews() {

    }
}
