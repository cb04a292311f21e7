/*
 * Loads the ranking screen's data when a view attaches. It fetches the top-rated list, sorts it by
 * rate on the io scheduler and delivers it to the view on the ui scheduler. A failed fetch shows a
 * network error message instead. It then subscribes to the stored user and passes each emitted
 * user to showUser. Both subscriptions are added to the CompositeDisposable obtained from
 * BasePresenter.
 */
package com.welmevan.mytvshow.ui.main.ranking;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;

public class RankingPresenter<V extends RankingMvpView> extends BasePresenter<V> implements RankingMvpPresenter<V> {


    public RankingPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);

    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        getCompositeDisposable().add(getDataManager().getApiHelper().getTopRated()
                .map(topRatedResponse -> {
                    // Sorts the list in place in ascending rate order. For rates 5 and 2 the
                    // comparator returns 3, so the entry with rate 2 comes first. A failed read of
                    // a rate leaves it at 0.
                    Collections.sort(topRatedResponse.topRates, (o1, o2) -> {
                        long l1 = 0, l2 = 0;
                        try {
                            l1 = o1.rate;
                            l2 = o2.rate;
                        } catch (Exception ignored) {
                        }

                        return (int) (l1 - l2);
                    });
                    return topRatedResponse;
                })
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler()).subscribe(response -> {
                    // The response can arrive after the activity has detached, and this check
                    // keeps it from touching a view that is gone.
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().showRanking(response.topRates);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().showMessage(R.string.error_network);
                }));
        loadUser();
    }

    private void loadUser() {
        try {
             // No schedulers are set here, so the user callback runs on whatever thread the
             // repository's stream emits on. Stream errors are printed, and exceptions thrown
             // while subscribing are caught below.
             getCompositeDisposable().add(getDataManager().getUserRepository().getUser().subscribe(userInfo -> {
                getView().showUser(userInfo);
            }, Throwable::printStackTrace));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
