/*
 * Presenter side of the main screen: load the user, reload the avatar, and log out.
 */
package com.welmevan.mytvshow.ui.main;

import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface MainMvpPresenter<V extends MainMvpView> extends MvpPresenter<V> {

    void loadUser();

    void loadAvatar();

    void logout();

}
