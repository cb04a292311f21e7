/*
 * Sends a campaign id to the server for the push screen and reports the result to the attached
 * view. submitCampaign shows loading, runs the request on the IO scheduler and handles the reply
 * on the UI scheduler. The subscription is kept in the composite disposable.
 */
package com.welmevan.mytvshow.ui.splash.pushnotif;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public class PublicPushPresenter<V extends PublicPushMvpView> extends BasePresenter<V> implements  PublicPushMvpPresenter<V> {

    public PublicPushPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }

    @Override
    public void submitCampaign(String campaignId) {
        // With no view attached it returns at once, so no request is sent.
        if (!isViewAttached())
            return;

        getView().showLoading();

        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .changePassword(campaignId, getDataManager().getPreferencesHelper().getAccessToken())
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                    // A reply that is not a success shows its message and stops before
                    // onPushCompleted.
                    if (!response.isSuccess()) {
                        getView().showToast(response.getMessage());
                        return;
                    }
                    getView().onPushCompleted();
                }, error -> {
                    // The error message is shown only while a view is still attached.
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showMessageText(error.getMessage());
                    }
                }));

    }

}
