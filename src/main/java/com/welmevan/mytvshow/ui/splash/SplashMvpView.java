/*
 * Callbacks the splash presenter uses to drive the screen: progress indicators, the logo spin
 * whose end listener triggers navigation, the update dialog and download progress, and starting
 * the next screen or the installer.
 */
package com.welmevan.mytvshow.ui.splash;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.welmevan.mytvshow.ui.base.MvpView;

public interface SplashMvpView extends MvpView {

    RotateAnimation startLogoRotation(Animation.AnimationListener animationListener);

    void showUpdateDialog(Boolean updateRequired);

    void updateProgress(String text, int progress);

    void openNextScreen(boolean logout, boolean loggedInBefore);

    void launchIntent(Intent intent);

    void openUnderBuildScreen();

    void showProgress();

    void hideProgress();

    void showLoadingDialog();

    void hideLoadingDialog();
}
