/*
 * Login actions the screen asks of its presenter: request and verify a code, submit an invite
 * code, clear the stored request time.
 */
package com.welmevan.mytvshow.ui.login;

import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface LoginMvpPresenter<V extends LoginMvpView> extends MvpPresenter<V> {
    void requestCode(String phoneNumber);

    void clearCodeTimestamp();

    void verifyCode(String code);

    void submitInviteCode(String inviteCode);
}
