/*
 * View contract for the details screen with no methods beyond MvpView.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.details;

import com.welmevan.mytvshow.ui.base.MvpView;

public interface DetailsMvpView extends MvpView {
}
