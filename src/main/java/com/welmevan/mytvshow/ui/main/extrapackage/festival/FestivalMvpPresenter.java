package com.welmevan.mytvshow.ui.main.extrapackage.festival;

import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.welmevan.mytvshow.ui.base.MvpView;

/**
 * Presenter contract for the festival list; the festival quiz presenter extends it too.
 */
public interface FestivalMvpPresenter<V extends MvpView> extends MvpPresenter<V> {
    void loadFestivals();
}
