/*
 * Backs a ticket's chat screen. sendMessage shows loading, reads the stored user, and builds both
 * a local chat message and a network request from that user and the text. It posts the request on
 * the IO scheduler and, on a successful response, appends the local message on the UI scheduler.
 * loadMessages fetches a ticket's messages and hands them to the view. All subscriptions join the
 * base presenter's composite disposable, and each network callback returns early once the view is
 * detached.
 */
package com.welmevan.mytvshow.ui.contactus.messages;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.request.MessageRequest;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.ui.contactus.ChatUser;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

public class MessagePresenter<V extends MessageMvpView> extends BasePresenter<V> implements MessageMvpPresenter<V> {

    @Inject
    public MessagePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);
    }

    @Override
    public void sendMessage(String ticketId, String text) {
        getView().showLoading();
        getCompositeDisposable().add(getDataManager().getUserRepository().getUser()
                .subscribe(user -> {
                    if (user != null) {

                        ChatUser author = new ChatUser(user.getUser_id(), user.getEmail(), "http://www.free-icons-download.net/images/male-user-icon-43788.png", false);
                        // The message gets a random UUID and the current time before the request
                        // is sent, so the bubble added on success shows the local send time, not a
                        // server time.
                        Message message = new Message(UUID.randomUUID().toString(), author, text, new Date());
                        // The subject slot is passed null, and the ticket id is attached through
                        // setTicketId, whose MessageRequest result is what gets sent.
                        MessageRequest messageRequest = new MessageRequest(text, user.getFirstname(), null, user.getEmail(), user.getToken(), user.getPhoneNumber()).setTicketId(ticketId);
                        // The request is nested inside the user subscription and added to the same
                        // composite disposable, so clearing or disposing the composite stops
                        // either stage.
                        getCompositeDisposable().add(getDataManager().getApiHelper().sendMessage(messageRequest)
                                .subscribeOn(getSchedulerProvider().ioScheduler())
                                .observeOn(getSchedulerProvider().uiScheduler())
                                .subscribe(response -> {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    // Both branches hide loading; only success appends the
                                    // message, and the server's message text is shown either as a
                                    // toast or through showMessageText.
                                    if (response.isSuccess()) {
                                        getView().hideLoading();
                                        getView().addMessage(message);
                                        getView().showToast(response.getMessage());
                                    } else {
                                        getView().hideLoading();
                                        getView().showMessageText(response.getMessage());
                                    }

                                }, throwable -> {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    getView().hideLoading();
                                    getView().showMessage(R.string.something_went_wrong);
                                }));
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void loadMessages(String ticketId) {
        // Unlike sendMessage, this shows no loading indicator, and a response that is not a
        // success changes nothing on screen.
        getCompositeDisposable().add(getDataManager().getApiHelper().getMessages(ticketId)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (response.isSuccess()) {
                        getView().showMessages(response.getMessages());

                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().showMessage(R.string.something_went_wrong);
                }));
    }
}
