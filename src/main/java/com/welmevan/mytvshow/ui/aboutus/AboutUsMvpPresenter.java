/*
 * Marker contract for the about screen's presenter, adding nothing to MvpPresenter.
 */
package com.welmevan.mytvshow.ui.aboutus;

import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface AboutUsMvpPresenter<V extends AboutUsMvpView> extends MvpPresenter<V> {
}
