/*
 * Connects the festival screen to the event bus and the API. subscribeToEvents listens on RxBus
 * for inner card clicks, campaign objects and outer items and routes each to the view. An outer
 * item also starts an API call, and a successful response reloads the last festival. loadFestival
 * remembers the requested id, fetches that festival's campaigns with the user id and hands them to
 * the view after a short delay. Every subscription is added to the CompositeDisposable held by the
 * base presenter.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.main;

import android.os.Handler;

import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.network.model.response.CampaignResponse;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.inner.InnerItem;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.outer.OuterItem;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;
import com.welmevan.mytvshow.utils.rxbus.RxBus;

import io.reactivex.disposables.CompositeDisposable;

import sylaren.ir.ikpay.R;

public class GarlandPresenter<V extends GarlandMvpView> extends BasePresenter<V> implements GarlandMvpPresenter<V> {
    /**
     * Set by loadFestival; while it is null, a successful outer-item request shows its message but
     * reloads nothing.
     */
    private String lastFestivalId = null;

    public GarlandPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }

    @Override
    public void subscribeToEvents() {
        // All three subscriptions read the same bus stream and use ofType to filter by class;
        // observeOn the UI scheduler makes the view calls on that scheduler.
        getCompositeDisposable().add(RxBus.getInstance()
                .toObservable()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .ofType(InnerItem.class)
                .subscribe(innerItem -> {
                    // Events that arrive while no view is attached are dropped.
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().onInnerItemClicked(innerItem);
                }));

        getCompositeDisposable().add(RxBus.getInstance()
                .toObservable()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .ofType(CampaignResponse.JoinedCampaign.Campaign.class)
                .subscribe(campaign -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().showRateDialog(campaign);
                }));

        getCompositeDisposable().add(RxBus.getInstance()
                .toObservable()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .ofType(OuterItem.class)
                .subscribe(outerItem -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // The nested request joins the same composite, sending the campaign's info id
                    // and the stored access token.
                    getCompositeDisposable().add(getDataManager()
                            .getApiHelper()
                            .changePassword(outerItem.campaign.info.infoId, getDataManager().getPreferencesHelper().getAccessToken())
                            .subscribeOn(getSchedulerProvider().ioScheduler())
                            .observeOn(getSchedulerProvider().uiScheduler())
                            .subscribe(baseResponse -> {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }

                                // Both outcomes show the server message; only success goes on to
                                // reload.
                                if (!baseResponse.isSuccess()) {
                                    getView().showToast(baseResponse.getMessage());
                                    return;
                                }

                                getView().showToast(baseResponse.getMessage());

                                // Reload the festival that was shown last
                                if(lastFestivalId != null)
                                    getView().showFestival(lastFestivalId);
                            }, throwable -> getView().showMessageText(throwable.getMessage())));
                }));
    }

    @Override
    public void loadFestival(String number) {
        // Recorded before the request, so a later reload uses this id even if the fetch fails.
        lastFestivalId = number;

        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .getCampaigns(number, getDataManager().getPreferencesHelper().getUserId())
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(flightStatusResponse -> new Handler().postDelayed(() -> {
                    // Checked again after the delay, because the view may detach within those 100
                    // ms.
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().showCampaigns(flightStatusResponse.joinedCampaigns);

                }, 100), throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // Every fetch error shows the same not_login_message string, whatever the
                    // cause.
                    getView().showMessage(R.string.not_login_message);
                }));
    }
}
