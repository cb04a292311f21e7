/*
 * Presenter contract the splash view calls: intent handling at creation, then the login check and
 * the update download from its dialog.
 */
package com.welmevan.mytvshow.ui.splash;

import android.content.Intent;

import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface SplashMvpPresenter<V extends SplashMvpView> extends MvpPresenter<V> {
    void handleIntent(Intent intent);

    void checkLoggedInUser();

    void downloadUpdate();
}
