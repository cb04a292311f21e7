/*
 * Marker view type for sub-views such as BaseSubView; it adds nothing to MvpView.
 */
package com.welmevan.mytvshow.ui.base;

public interface SubMvpView extends MvpView {
}
