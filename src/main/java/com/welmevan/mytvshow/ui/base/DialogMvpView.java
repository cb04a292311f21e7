/*
 * Marker view type for dialogs; it adds nothing to MvpView.
 */
package com.welmevan.mytvshow.ui.base;

public interface DialogMvpView extends MvpView {
}
