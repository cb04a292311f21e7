/*
 * Fetches the package list for an attached PackagesMvpView. The request runs on the I/O scheduler
 * and its result is handled on the UI scheduler. The subscription is added to the shared
 * CompositeDisposable, and results reach the view only if it is still attached.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage;

import android.os.Handler;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.network.model.response.PackageResponse;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class PackagesPresenter <V extends PackagesMvpView> extends BasePresenter<V> implements
        PackagesMvpPresenter<V> {
    public PackagesPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable, AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }

    @Override
    public void loadPackages() {

        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .getPackages()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(new Consumer<PackageResponse>() {
                    @Override
                    public void accept(PackageResponse response) {
                        handleResponse(response);
                    }

                    void handleResponse(PackageResponse response) {
                        // The Handler binds to the looper of the thread running this callback,
                        // which is the UI scheduler's thread, and delivers the list 500 ms later.
                        // Attachment is checked at that later moment, not when the response
                        // arrives.
                        new Handler().postDelayed(() -> {
                            if (!PackagesPresenter.this.isViewAttached()) {
                                return;
                            }

                            getView().showPackages(response.packagesList);

                        }, 500);


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) {
                        // On error, the network error message is shown only to a view that is
                        // still attached.
                        if(!isViewAttached())
                            return;

                        getView().showMessage(R.string.error_network);


                    }
                }));
    }

}
