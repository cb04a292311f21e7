package com.welmevan.mytvshow.ui.aboutus;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The about page is a static web page, so the presenter adds nothing to the base.
 */
public class AboutUsPresenter<V extends AboutUsMvpView> extends BasePresenter<V> implements AboutUsMvpPresenter<V> {

    @Inject
    public AboutUsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }
}
