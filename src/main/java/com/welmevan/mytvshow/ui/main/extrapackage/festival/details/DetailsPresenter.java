/*
 * Presenter for the details screen that only passes its four collaborators on to BasePresenter;
 * all of its behaviour is inherited, and DetailsActivity attaches itself as the view in onCreate.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.details;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public class DetailsPresenter<V extends DetailsMvpView> extends BasePresenter<V> implements DetailsMvpPresenter<V> {
    public DetailsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);
    }
}
