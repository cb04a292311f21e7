/*
 * View contract the push presenter calls back after a successful campaign submission.
 */
package com.welmevan.mytvshow.ui.splash.pushnotif;

import com.welmevan.mytvshow.ui.base.MvpView;

public interface PublicPushMvpView extends MvpView {
    void onPushCompleted();
}
