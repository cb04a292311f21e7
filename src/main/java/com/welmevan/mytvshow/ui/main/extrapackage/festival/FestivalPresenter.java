/*
 * Requests the festivals on the io scheduler and hands the reply's festival list to the view on
 * the ui scheduler. The subscription goes into the constructor's CompositeDisposable.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the festival list (marketing/festival/index) for the attached view.
 */
public class FestivalPresenter<V extends FestivalMvpView> extends BasePresenter<V> implements FestivalMvpPresenter<V> {

    public FestivalPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable, AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }

    @Override
    public void loadFestivals() {
        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .getFestivals()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    // Both callbacks do nothing once the view has detached.
                    if (!isViewAttached()) return;
                    getView().showFestivals(response.festivals);
                }, e -> {
                    // A failure shows only a network error message. No empty state is shown, and
                    // the view's loading animation is not touched here.
                    if (!isViewAttached()) return;
                    getView().showMessage(R.string.error_network);
                }));
    }
}
