/*
 * Home-screen view contract that adds nothing to MvpView.
 */
package com.welmevan.mytvshow.ui.main.home;

import com.welmevan.mytvshow.ui.base.MvpView;

public interface HomeMvpView extends MvpView {
}
