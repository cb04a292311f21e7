/*
 * Presenter contract for the push screen, adding campaign submission to the base presenter.
 */
package com.welmevan.mytvshow.ui.splash.pushnotif;

import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface PublicPushMvpPresenter<V extends MvpView> extends MvpPresenter<V> {
    void submitCampaign(String campaignId);
}
