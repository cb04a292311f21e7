/*
 * Base dialog fragment that calls initView once its view exists. show removes any dialog under the
 * same tag in the same transaction that adds this one. close dismisses only this dialog. Its other
 * MvpView calls come from HostedMvpView's defaults, which forward to the host screen and do
 * nothing without one.
 */
package com.welmevan.mytvshow.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the dialogs: reaches the host screen's component and hands MvpView calls to it.
 */
public abstract class BaseDialog extends DialogFragment implements DialogMvpView, HostedMvpView {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so subclasses can look up child views from the given view here.
        initView(view);
    }

    protected abstract void initView(View view);

    /** The host screen while attached to one, else null. */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * Replaces any dialog already shown under the same tag.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prevFragment = fragmentManager.findFragmentByTag(tag);
        if (prevFragment != null) {
            // The removal and the new dialog share one transaction, so both happen in a single
            // commit.
            transaction.remove(prevFragment);
        }
        transaction.addToBackStack(null);
        // show(transaction, tag) adds this dialog and commits the transaction, which includes the
        // back-stack entry.
        show(transaction, tag);
    }

    public void dismissFragmentByTag(String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        // When detached there is no fragment manager, and nothing is dismissed. A tagged fragment
        // that is not a dialog is left alone.
        Fragment fragment = fragmentManager != null ? fragmentManager.findFragmentByTag(tag) : null;
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void hideKeyboard() {
        View view = getView();
        // Uses this dialog's own window token, unlike BaseFragment, which asks the host. Before
        // the view exists or after detach, nothing happens.
        if (view != null && getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void close() {
        // Only the dialog goes away; the host screen stays open.
        dismissDialog();
    }
}
