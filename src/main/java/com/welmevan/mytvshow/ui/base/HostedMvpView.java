package com.welmevan.mytvshow.ui.base;

import android.view.View;

import com.welmevan.mytvshow.di.component.ActivityComponent;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * A view that lives inside a screen (a fragment or a dialog): its MvpView calls go to the host
 * screen, and do nothing while it has none.
 */
public interface HostedMvpView extends MvpView {

    BaseActivity getBaseActivity();

    /** The host screen's component, null while there is no host. */
    default ActivityComponent getActivityComponent() {
        return getBaseActivity() != null ? getBaseActivity().getActivityComponent() : null;
    }

    @Override
    default void showMessage(int message) {
        if (getBaseActivity() != null) getBaseActivity().showMessage(message);
    }

    @Override
    default void showMessageText(String message) {
        if (getBaseActivity() != null) getBaseActivity().showMessageText(message);
    }

    @Override
    default void showMessageTextAction(String message, View.OnClickListener clickListener) {
        if (getBaseActivity() != null) getBaseActivity().showMessageTextAction(message, clickListener);
    }

    @Override
    default void showMessageAction(int messageId, View.OnClickListener clickListener) {
        if (getBaseActivity() != null) getBaseActivity().showMessageAction(messageId, clickListener);
    }

    @Override
    default void showToast(String message) {
        if (getBaseActivity() != null) getBaseActivity().showToast(message);
    }

    @Override
    default void showLoading() {
        if (getBaseActivity() != null) getBaseActivity().showLoading();
    }

    @Override
    default void hideLoading() {
        if (getBaseActivity() != null) getBaseActivity().hideLoading();
    }

    @Override
    default SweetAlertDialog getAlertDialog() {
        return getBaseActivity() != null ? getBaseActivity().getAlertDialog() : null;
    }
}
