/*
 * Presenter for the transaction screen. Its constructor passes all four injected dependencies to
 * BasePresenter, and V is bounded by TransactionMvpView, so only that view type can be attached.
 */
package com.welmevan.mytvshow.ui.transaction;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class TransactionPresenter<V extends TransactionMvpView> extends BasePresenter<V> implements TrasactionMvpPresenter<V>{
    @Inject
    public TransactionPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);
    }

    /**
     * Only delegates to BasePresenter, so the base attach behaviour stays unchanged.
     */
    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
    }
}
