/*
 * Presenter for the under-build screen with no behaviour of its own. It hands its four injected
 * dependencies straight to BasePresenter, so attaching, detaching and any held state come from
 * that base class.
 */
package com.welmevan.mytvshow.ui.splash.understructure;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.ui.base.MvpView;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class UnderBuildPresenter<V extends MvpView> extends BasePresenter<V>
implements UnderBuildMvpPresenter<V>{
    @Inject
    public UnderBuildPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);
    }
}
