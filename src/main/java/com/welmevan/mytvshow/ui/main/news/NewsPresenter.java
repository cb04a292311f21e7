/*
 * Fetches news as soon as a view attaches and passes the list to that view, and on request hands
 * any cached JSON response to the view. The fetch runs on the I/O scheduler and results come back
 * on the UI scheduler. The subscription is added to the shared composite disposable.
 */
package com.welmevan.mytvshow.ui.main.news;

import android.os.Handler;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

public class NewsPresenter<V extends NewsMvpView> extends BasePresenter<V> implements NewsMvpPresenter<V> {

    public NewsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .getNews()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> new Handler().postDelayed(() -> {
                    // Delivery is delayed 500 ms through a Handler made on the observing thread,
                    // and the view may detach in that gap, so attachment is checked again here.
                    if (!isViewAttached()) return;
                    getView().showNews(response.news);
                }, 500L), e -> {
                    // Any fetch error becomes one generic network message, shown only while a view
                    // is still attached.
                    if (!isViewAttached()) return;
                    getView().showMessage(R.string.error_network);
                }));
    }

    @Override
    public void loadCachedNews() {
        // load cachedResponse
        JSONObject cachedNewsResponse = getDataManager().getAppDataConfig().getCachedNews();
        // When nothing is cached, the view is not called at all.
        if (cachedNewsResponse != null) getView().showCachedNews(cachedNewsResponse);
    }
}
