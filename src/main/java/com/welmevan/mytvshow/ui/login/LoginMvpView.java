/*
 * Callbacks the login presenter uses to drive the screen, beyond the base MvpView ones.
 */
package com.welmevan.mytvshow.ui.login;

import com.welmevan.mytvshow.ui.base.MvpView;

public interface LoginMvpView extends MvpView {
    void showActivationDialog(long codeRequestTimestamp);

    void openMainScreen();

    void showInviteCodeDialog();

    void resetPhoneInput();
}
