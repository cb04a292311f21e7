/*
 * Presenter contract for the news screen: the base attach and detach calls plus a request to show
 * cached news.
 */
package com.welmevan.mytvshow.ui.main.news;

import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface NewsMvpPresenter<V extends MvpView> extends MvpPresenter<V> {
    void loadCachedNews();
}
