/*
 * Presenter contract for the details screen; it adds nothing to MvpPresenter.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.details;

import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface DetailsMvpPresenter<V extends DetailsMvpView> extends MvpPresenter<V> {
}
