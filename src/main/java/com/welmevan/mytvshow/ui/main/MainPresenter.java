/*
 * Presenter for the main screen. On attach it sends the FCM token when the stored token differs
 * from the last one sent, replays a stored pending notification, and subscribes to
 * PushNotification events on the RxBus, passing each one to the view. loadUser fetches the user,
 * saves it, then shows it and its unread count. logout deletes the stored user and notification,
 * clears the access and sent tokens, and opens the intro. Top-level subscriptions go into the
 * CompositeDisposable held by BasePresenter.
 */
package com.welmevan.mytvshow.ui.main;

import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.PushNotification;
import com.welmevan.mytvshow.data.network.model.request.FCMTokenRequest;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;
import com.welmevan.mytvshow.utils.rxbus.RxBus;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

import sylaren.ir.ikpay.R;

public class MainPresenter<V extends MainMvpView> extends BasePresenter<V>
        implements MainMvpPresenter<V> {


    NotifRepository notifRepository;

    public MainPresenter(DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable,
                         AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable,encryptionHelper);
    }


    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);

        // Example: stored "abc" with sent "" sends it, stored "abc" with sent "abc" skips, and an
        // empty stored token always skips.
        if(!getDataManager().getPreferencesHelper().getFcmToken().isEmpty() &&
                !getDataManager().getPreferencesHelper().getFcmToken().equals(getDataManager().getPreferencesHelper().getSentFcmToken())){
            sendFcmToken();
        }
        // The stored notification is checked before the bus subscription starts, so it goes to the
        // view first.
        checkPendingNotification();
        subscribeToPushNotifications();
    }

    private void subscribeToPushNotifications() {
        // ofType passes on only PushNotification events from the bus. Each event is delivered on
        // the UI scheduler and dropped when no view is attached.
        getCompositeDisposable().add(RxBus.getInstance().toObservable()
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .ofType(PushNotification.class)
                .subscribe(pushNotification -> {
                    if (!isViewAttached())
                        return;
                    getView().showPushNotification(pushNotification);
                }));
    }

    @Override
    public void loadUser() {
        // When data is present, the user is saved first and the view is updated only after the
        // save completes; a save error shows failed_retrieving_user, the same as a fetch error.
        getCompositeDisposable().add(getDataManager().getApiHelper().fetchUser(false)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (response.data != null) {
                        getDataManager().saveUser(response.getUser())
                                .subscribeOn(getSchedulerProvider().ioScheduler())
                                .observeOn(getSchedulerProvider().uiScheduler())
                                .subscribe(() -> {
                                            if (isViewAttached()) {
                                                getView().showUser(response.getUser());
                                                getView().showUnreadCount(response);
                                            }
                                        }
                                        , throwable -> {
                                            ThrowableExtension.a(throwable);
                                            if (isViewAttached()) {
                                                getView().showMessage(R.string.failed_retrieving_user);
                                            }
                                        });
                    } else {
                        // With no data, the server's message is shown if there is one; otherwise
                        // nothing is shown.
                        if (isViewAttached())
                            if (response.getMessage() != null)
                                getView().showMessageText(response.getMessage());
                    }
                }, throwable -> {
                    ThrowableExtension.a(throwable);
                    if (isViewAttached()) {
                        getView().showMessage(R.string.failed_retrieving_user);
                    }
                })
        );
    }

    @Override
    public void loadAvatar() {
        // Synchronous: passes the stored avatar string to the view, which decodes it.
        getView().showAvatar(getDataManager().getPreferencesHelper().getUserAvatar());
    }

    @Override
    public void logout(){

        // Runs in sequence: delete the user, delete notification 1, clear both tokens, open the
        // intro. Each step starts only after the one before it completes.
        getCompositeDisposable().add(getDataManager().getUserRepository()
                .deleteUserById()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(() ->
                        notifRepository.deleteNotifById(1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.computation())
                                .subscribe(()->{
                                    // Setting the sent FCM token to "" makes the next attachView
                                    // see a mismatch and send the token again, as long as the
                                    // stored token is not empty.
                                    MytvshowApp.getInstance().getComponent().getDataManager().getPreferencesHelper().setAccessToken("");
                                    MytvshowApp.getInstance().getComponent().getDataManager().getPreferencesHelper().setSentFcmToken("");
                                    getView().openIntro();
                                })
                ));
    }

    private void sendFcmToken(){
        // Registers the stored token with the platform name "android". Errors are ignored.
        getCompositeDisposable().add(getDataManager().getApiHelper().sendFcmToken(new FCMTokenRequest("android", getDataManager().getPreferencesHelper().getFcmToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(response -> {
                    // The sent token is recorded only on success, so a failed send leaves the
                    // mismatch and the next attach tries again.
                    if (response.isSuccessful()){
                        getDataManager().getPreferencesHelper().setSentFcmToken(getDataManager().getPreferencesHelper().getFcmToken());
                    }
                }, throwable -> {

                }));
    }

    private void checkPendingNotification(){
        try {
            getCompositeDisposable().add(notifRepository.getNotif(1)
                    .subscribe(notifications -> {
                        // Only the first notification from getNotif(1) is looked at.
                        if (notifications.size() > 0 && notifications.get(0) != null) {
                            PushNotification pushNotification = notifications.get(0);
                            // promotional pushes are shown only before they expire and once per interval
                            if (pushNotification.getPushType()!=null)
                                if (pushNotification.getPushType().equals("promotion") || pushNotification.getPushType().equals("inApp")){
                                    Calendar calendar = Calendar.getInstance();
                                    Date nowTime = calendar.getTime();
                                    if (nowTime.after(pushNotification.getExpireTime()))
                                        return;
                                    // With no latestSeen, only the expiry check applies. Types
                                    // other than promotion or inApp, and a null type, skip both
                                    // checks.
                                    if (pushNotification.getLatestSeen()!=null) {
                                        calendar.setTime(pushNotification.getLatestSeen());
                                        // The onePerHours value is added as hours, e.g.
                                        // latestSeen 10:00 with "1" allows the next display
                                        // only after 11:00.
                                        calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(pushNotification.getOnePerHours()));
                                        Date latestSeen = calendar.getTime();
                                        nowTime = Calendar.getInstance().getTime();
                                        // Reached only for promotion or inApp with a latestSeen:
                                        // the push is shown only when now is strictly after
                                        // latestSeen plus the interval.
                                        if (!nowTime.after(latestSeen))
                                            return;
                                    }
                                }
                            // The activity opens PublicPushActivity under request 1110, so this
                            // replay lands in the same result handling as a live push.
                            getView().showPushNotification(pushNotification);
                        }
                    }));
        } catch (Exception e) {
            ThrowableExtension.a(e);
        }
    }

}
