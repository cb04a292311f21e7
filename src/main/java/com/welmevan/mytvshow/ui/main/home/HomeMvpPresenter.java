/*
 * Home-screen presenter contract, adding a single loadData call to MvpPresenter.
 */
package com.welmevan.mytvshow.ui.main.home;

import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface HomeMvpPresenter<V extends HomeMvpView> extends MvpPresenter<V> {
    void loadData();
}
