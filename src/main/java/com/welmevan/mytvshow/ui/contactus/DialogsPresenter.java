/*
 * Loads support tickets for an attached DialogsMvpView. Attaching a view starts loadDialogs at
 * once; each load shows the loading indicator, runs the API call on the I/O scheduler and handles
 * the result on the UI scheduler, where it hides loading and either passes the tickets to
 * showDialogs or shows the error message. Each subscription is added to the shared
 * CompositeDisposable.
 */
package com.welmevan.mytvshow.ui.contactus;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;
import com.ramotion.R;

import io.reactivex.disposables.CompositeDisposable;

public class DialogsPresenter<V extends DialogsMvpView> extends BasePresenter<V>
        implements DialogsMvpPresenter<V> {

    public DialogsPresenter(DataManager dataManager,
                            SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable,
                            AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);
    }

    @Override
    public void attachView(V mvpView) {
        // super must run first so getMvpView returns the new view when loadDialogs uses it.
        super.attachView(mvpView);
        loadDialogs();
    }

    @Override
    public void loadDialogs() {
        // Runs synchronously, so a view must already be attached when loadDialogs is called.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getApiHelper()
                .getDialogs().subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    // If the view detached while the request was in flight, the result is dropped
                    // without touching any view.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    getMvpView().showDialogs(response.getTickets());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideLoading();
                    // Any failure, network or parsing, ends in the same error_message string.
                    getMvpView().showMessage(R.string.error_message);
                }));
    }
}
