package com.welmevan.mytvshow.ui.aboutus;

import com.welmevan.mytvshow.ui.base.MvpView;

/**
 * The about screen (ui.main.AboutUsWebActivity) as its presenter sees it.
 */
public interface AboutUsMvpView extends MvpView {
}
