/*
 * Presenter contract for the gallery screen: one call to start loading entries.
 */
package com.welmevan.mytvshow.ui.main.gallery;

import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface GalleryMvpPresenter<V extends MvpView> extends MvpPresenter<V> {
    void loadGalleries();
}
