package com.welmevan.mytvshow.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of every fragment: reaches the host screen's component and hands MvpView calls to it.
 * initView runs once the view exists.
 */
public abstract class BaseFragment extends Fragment implements HostedMvpView {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /** The host screen while attached to one, else null. */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    protected abstract String getFragmentTag();

    protected abstract void initView(View view);

    @Override
    public void hideKeyboard() {
        if (getBaseActivity() != null) getBaseActivity().hideKeyboard();
    }

    @Override
    public void close() {
        if (getBaseActivity() != null) getBaseActivity().finish();
    }
}
