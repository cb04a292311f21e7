/*
 * Drives the contact form: on attach it reads the stored user and, when one exists, lets the view
 * wire its send button with it. sendMessage posts the request on the IO scheduler and reports back
 * on the UI scheduler. Both subscriptions go into the base presenter's composite disposable. A
 * successful response shows a fixed toast and closes the view with a result, while an error leaves
 * the form open with the button usable again.
 */
package com.welmevan.mytvshow.ui.contactus.contact;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.request.MessageRequest;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ContactUsPresenter<V extends ContactUsMvpView> extends BasePresenter<V> implements ContactUsMvpPresenter<V> {

    @Inject
    public ContactUsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        // This stream has no scheduler calls, so the view callback runs on whatever thread getUser
        // emits on; a null user leaves the send button without a listener, and errors are only
        // printed.
        getCompositeDisposable().add(getDataManager().getUserRepository().getUser()
                .subscribe(user -> {
                    if (user != null) {
                        getView().setupSendButton(user);
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void sendMessage(MessageRequest messageRequest) {
        // Loading shows before the request. The response and error callbacks hide it whenever the
        // view is still attached.
        getView().showLoading();
        getCompositeDisposable().add(getDataManager().getApiHelper().sendMessage(messageRequest)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoading();
                    // The button is re-enabled before the success check, so a response that is not
                    // a success keeps the form open and sendable, with no message shown.
                    getView().enableSendButton();
                    if (response.isSuccess()) {
                        getView().showToast("\u0627\u0631\u0633\u0627\u0644 \u0645\u0648\u0641\u0642");
                        getView().closeWithResult();
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoading();
                    getView().enableSendButton();
                    getView().showMessage(R.string.something_went_wrong);
                }));
    }
}
