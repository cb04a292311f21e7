/*
 * Presenter contract for the packages screen; loadPackages starts fetching the package list.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage;

import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface PackagesMvpPresenter <V extends MvpView> extends MvpPresenter<V> {
    void loadPackages();
}
