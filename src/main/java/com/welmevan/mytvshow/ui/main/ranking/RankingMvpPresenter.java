/*
 * Presenter contract for the ranking screen, adding nothing beyond MvpPresenter.
 */
package com.welmevan.mytvshow.ui.main.ranking;

import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface RankingMvpPresenter<V extends MvpView> extends MvpPresenter<V> {

}
