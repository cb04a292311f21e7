package com.welmevan.mytvshow.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welmevan.mytvshow.di.component.ActivityComponent;

/**
 * Base of every fragment: reaches the host screen's component and hands MvpView calls to it.
 * initView runs once the view exists.
 */
public abstract class BaseFragment extends Fragment implements HostedMvpView {

    private BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    public ActivityComponent getActivityComponent() {
        return activity != null ? activity.getActivityComponent() : null;
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    protected abstract String getFragmentTag();

    protected abstract void initView(View view);

    @Override
    public void hideKeyboard() {
        if (activity != null) activity.hideKeyboard();
    }

    @Override
    public void finish2() {
        if (activity != null) activity.finish();
    }
}
