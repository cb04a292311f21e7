/*
 * View contract for this screen; it adds no methods to MvpView.
 */
package com.welmevan.mytvshow.ui.splash.understructure;

import com.welmevan.mytvshow.ui.base.MvpView;

public interface UnderBuildMvpView extends MvpView {
}
