/*
 * Presenter contract for the festival screen. It adds bus subscription and loading a festival by
 * its id string to the base presenter lifecycle.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.main;

import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface GarlandMvpPresenter<V extends GarlandMvpView> extends MvpPresenter<V> {
    void subscribeToEvents();

    void loadFestival(String number);
}
