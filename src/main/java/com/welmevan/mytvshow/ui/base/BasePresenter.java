/*
 * Base presenter that keeps the view between attachView and detachView. It gives subclasses the
 * data manager, scheduler provider, encryption helper and one shared CompositeDisposable.
 * Subclasses add their subscriptions to that disposable, and detachView disposes them all and
 * drops the view. Callbacks should therefore check isViewAttached before using the view, as
 * handleApiError does.
 */
package com.welmevan.mytvshow.ui.base;

import com.androidnetworking.error.ANError;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every presenter: holds the data layer, schedulers and the subscriptions, which are
 * disposed when the view detaches.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable compositeDisposable;
    private final AppEncryptionHelper encryptionHelper;

    /**
     * Null before attachView and after detachView.
     */
    private V mvpView;

    public BasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable, AppEncryptionHelper encryptionHelper) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
        this.encryptionHelper = encryptionHelper;
    }

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        // A disposed CompositeDisposable disposes anything added to it later at once, so
        // subscriptions made after detach never deliver.
        compositeDisposable.dispose();
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    /**
     * Both getters return the same reference, which may be null.
     */
    public V getView() {
        return mvpView;
    }

    public V getMvpView() {
        return mvpView;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public AppEncryptionHelper getEncryptionHelper() {
        return encryptionHelper;
    }

    /**
     * A failed request shows the generic network error.
     */
    public void handleApiError(ANError error) {
        // Errors arriving after detach are dropped instead of reaching a null view. Every failure
        // shows the same string; the error's own details are never shown.
        if (!isViewAttached()) return;
        getView().showMessage(R.string.error_network);
    }
}
