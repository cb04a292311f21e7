/*
 * Contract that presenters call on their screen: messages by resource id or by text, optionally
 * with a click action, a toast, a loading indicator, a SweetAlertDialog, hiding the keyboard and
 * closing.
 */
package com.welmevan.mytvshow.ui.base;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base interface for views in the MVP (Model View Presenter) pattern.
 */
public interface MvpView {

    void showMessage(int message);

    void showMessageText(String message);

    void showMessageTextAction(String message, View.OnClickListener clickListener);

    void showMessageAction(int messageId, View.OnClickListener clickListener);

    void showToast(String message);

    void showLoading();

    void hideLoading();

    SweetAlertDialog getAlertDialog();

    void hideKeyboard();

    void close();

}
