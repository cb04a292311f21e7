/*
 * Presenter contract for the ticket list, adding a reload call to attach and detach.
 */
package com.welmevan.mytvshow.ui.contactus;

import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface DialogsMvpPresenter<V extends MvpView> extends MvpPresenter<V> {
    void loadDialogs();
}
