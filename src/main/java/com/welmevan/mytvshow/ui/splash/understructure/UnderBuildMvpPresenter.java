/*
 * Presenter contract for this screen; it adds no methods to MvpPresenter.
 */
package com.welmevan.mytvshow.ui.splash.understructure;

import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface UnderBuildMvpPresenter<V extends MvpView> extends MvpPresenter<V> {
}
