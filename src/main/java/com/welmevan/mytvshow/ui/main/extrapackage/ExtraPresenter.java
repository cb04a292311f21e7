/*
 * Each request runs its API call on the io scheduler and handles the reply on the ui scheduler,
 * and its subscription goes into the CompositeDisposable given to the constructor. Every callback
 * first checks isViewAttached, so a reply that arrives after the view has detached is dropped.
 * requestInviteCode shows a loader and hides it on both success and failure. loadPreferences shows
 * no loader.
 */
package com.welmevan.mytvshow.ui.main.extrapackage;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the server preferences that become the extra cards, fetches the invite link to share and
 * opens a chosen download.
 */
public class ExtraPresenter<V extends ExtraMvpView> extends BasePresenter<V> implements ExtraMvpPresenter<V> {

    public ExtraPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                          CompositeDisposable compositeDisposable, AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }

    @Override
    public void requestInviteCode(String prefix) {
        // The loader starts before the call is made. Both callbacks hide it, but only if the view
        // is still attached when the reply comes back.
        getView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .getReferral(prefix)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    // getView() is used only after this check, so a view that detached mid-request
                    // is never touched.
                    if (!isViewAttached()) return;
                    getView().hideLoading();
                    // A reply without a link shows the server's message instead of sharing.
                    if (response.getLink() == null || response.getLink().isEmpty()) {
                        getView().showMessageText(response.getMessage());
                        return;
                    }
                    getView().shareText(response.getLink());
                }, e -> {
                    // Any throwable ends here, whatever its cause, and the user sees the same
                    // generic network error text.
                    if (!isViewAttached()) return;
                    getView().hideLoading();
                    getView().showMessage(R.string.error_network);
                }));
    }

    @Override
    public void loadPreferences() {
        // Unlike requestInviteCode, nothing is shown while this loads. The reply's preference list
        // goes to the view unchanged.
        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .getPreferences()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    getView().showPreferences(response.getPreferences());
                }, e -> {
                    if (!isViewAttached()) return;
                    getView().showMessage(R.string.error_network);
                }));
    }

    /**
     * The key of a download entry is the address the download opens.
     */
    @Override
    public void purchasePackage(String packageName) {
        // If no view is attached, the tap is ignored.
        if (!isViewAttached()) return;
        getView().openUrl(packageName);
    }
}
