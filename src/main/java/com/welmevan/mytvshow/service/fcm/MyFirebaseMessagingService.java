/*
 * Handles Firebase Cloud Messaging callbacks. A new token string is stored in preferences, written
 * onto the current user and sent to the server. An incoming message's data map is saved as the
 * single stored PushNotification and then either posted on RxBus or shown as a system
 * notification. onCreate must run before the other callbacks, because it fills dataManager,
 * userRepository and notifRepository through the Dagger service component. The static
 * notificationId counter is shared by all instances.
 */
package com.welmevan.mytvshow.service.fcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.PushNotification;
import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.welmevan.mytvshow.data.network.model.request.FCMTokenRequest;
import com.welmevan.mytvshow.di.component.DaggerServiceComponent;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.utils.rxbus.RxBus;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * showNotification increments this counter twice per message: once for the PendingIntent
     * request code and once for the notification id. Starting from 1, a message uses 2 and 3, and
     * the next one uses 4 and 5.
     */
    public static int notificationId = 1;
    DataManager dataManager;
    UserRepository userRepository;
    NotifRepository notifRepository;
    TaskStackBuilder taskStackBuilder;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    Handler handler;

    private NotificationManager notificationManager;
    private Disposable userSubscription;
    boolean isBusy = false;


    /**
     * The token s is stored with setFcmToken as soon as the getUser subscription has been set up,
     * whether or not a user is found. A non-null user from that subscription gets the token
     * written onto it and sent to the server. The subscription is kept so onDestroy can dispose
     * it.
     */
    @Override
    public void a(String s) {
        super.a(s);
        userSubscription = userRepository.getUser()
                .subscribe(user -> {
                    if (user != null) {
                        updateUserToken(user, s);
                        sendTokenToServer(user, s);
                    }
                });
        dataManager.getPreferencesHelper().setFcmToken(s);
    }

    private void updateUserToken(User user, String token) {
        user.setPushToken(token);
        userRepository.updateUser(user);
    }

    /**
     * Posts the token with platform "android". The request runs on the io scheduler and the
     * callback on computation. setSentFcmToken is recorded only when a non-null response reports
     * isSuccessful, so an error or failed response leaves the sent token unchanged.
     */
    @SuppressLint("CheckResult")
    private void sendTokenToServer(User user, String token) {
        dataManager.getApiHelper().sendFcmToken(new FCMTokenRequest(
                "android",
                token
        ))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe((BiConsumer<BaseResponse, Throwable>) (baseResponse, throwable) -> {
                    if(baseResponse!=null&&baseResponse.isSuccessful()){
                        dataManager.getPreferencesHelper().setSentFcmToken(token);
                    }
                });
    }


    /**
     * The size log and showNotification each have their own try. A failure while logging never
     * stops the notification, and an exception from showNotification is printed rather than passed
     * back to the messaging service.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try{
            Log.e("Msg",remoteMessage.a().size()+"");
        }catch (Exception ignored){}
        try {
            showNotification(remoteMessage.a());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The Handler is bound to the looper of the thread running onCreate. The cast requires the
     * Application to be a MytvshowApp, since its component is the parent of the service component
     * that injects this service.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        DaggerServiceComponent.builder()
                .component(((MytvshowApp)getApplication()).getComponent())
                .build()
                .inject(this);
    }

    /**
     * Copies the data map into a Bundle and builds a PushNotification from named keys. It then
     * replaces the stored notification with id 1 and either sends it on RxBus for inApp pushes or
     * posts a system notification that opens MainBarandeActivity with the whole bundle as extras.
     */
    @SuppressLint("CheckResult")
    private void showNotification(Map<String,String> bundle) {
        int notifyCode = ++notificationId;
        Bundle bundleData = new Bundle();
        for (String key : bundle.keySet()) {
            Log.e(key,bundle.get(key));
            bundleData.putString(key,bundle.get(key));
        }

        preferences = getSharedPreferences("UPDATE_INSTANCE", 0);
        preferencesEditor = preferences.edit();
        // One-element arrays let the lambda below assign intents[0] and pending[0], because
        // captured locals must be effectively final.
        Intent[] intents = new Intent[1];
        PendingIntent[] pending = {null};
        intents[0] = new Intent(getApplicationContext(), MainBarandeActivity.class);
        intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PushNotification pushNotification = new PushNotification();
        // This try wraps reading the fields and setting up the Rx chain. Any exception thrown
        // there is swallowed, and no notification is shown.
        try {
        final String title = bundleData.getString("title");
        final String message = bundleData.getString("message");
        final String price = bundleData.getString("price");
        final String pushType = bundleData.getString("pushType");
        final String expireTime = bundleData.getString("expireTime");
        final String offPercentage = bundleData.getString("offPercentage");
        final String packageTitle = bundleData.getString("packageTitle");
        final String onePerHours = bundleData.getString("onePerHours");
        final String badge = bundleData.getString("badge");
        final String link = bundleData.getString("link");
        final String campaignId = bundleData.getString("campaignId");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The expiry is the current time plus expireTime hours, as for a push handed to the splash
        // screen. A missing or non-numeric value is logged and leaves the expiry at the current time.
        try {
            c.add(Calendar.HOUR_OF_DAY, Integer.parseInt(expireTime));
        } catch (NumberFormatException e) {
            Log.e("expireTime", "invalid expireTime: " + expireTime, e);
        }
        pushNotification.setTitle(title);
        // String.valueOf turns a missing message, price, offPercentage or badge into the text
        // "null". title, pushType, packageTitle, onePerHours, link and campaignId keep a real
        // null.
        pushNotification.setMessage(String.valueOf(message));
        pushNotification.setPrice(String.valueOf(price));
        pushNotification.setPushType(pushType);
        pushNotification.setExpireTime(c.getTime());
        // Each push is stored unpaid, with no last-seen time and the fixed id 1, so every message
        // overwrites the one stored before it.
        pushNotification.setPaid("0");
        pushNotification.setCampaignId(campaignId);
        pushNotification.setOffPercentage(String.valueOf(offPercentage));
        pushNotification.setPackageTitle(packageTitle);
        pushNotification.setBadge(String.valueOf(badge));
        pushNotification.setOnePerHours(onePerHours);
        pushNotification.setLink(link);
        pushNotification.setLatestSeen(null);
        pushNotification.setId(1);

            notifRepository.deleteNotifById(1)
                    .subscribe(()->{

                        // The save starts only after deleteNotifById(1) completes, but dispatch
                        // does not wait for it. RxBus subscribers or the notification can
                        // therefore run before the new row is written.
                        notifRepository.saveNotif(pushNotification)
                                .subscribe();

                        // in-app pushes go to the bus, the rest become system notifications
                        if ("inApp".equals(bundleData.getString("pushType"))) {
                            RxBus.getInstance().send(pushNotification);
                        } else {
                            intents[0] = new Intent(getApplicationContext(), MainBarandeActivity.class);
                            intents[0].putExtras(bundleData);

                            taskStackBuilder = TaskStackBuilder.create(this);
                            taskStackBuilder.addNextIntent(intents[0]);
                            // The per-message request code notifyCode gives each notification its
                            // own PendingIntent, so one message's extras do not replace another's.
                            pending[0] = taskStackBuilder.getPendingIntent(notifyCode, PendingIntent.FLAG_UPDATE_CURRENT);

                            notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder mBuilder;

                            String CHANNEL_ID = "my_channel_id";// The id of the channel.
                            mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

                            mBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
                                    .setContentTitle(pushNotification.getTitle())
                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(pushNotification.getMessage()))
                                    .setAutoCancel(true)
                                    .setContentText(bundleData.getString("message"));
                            mBuilder.setContentIntent(pending[0]);
                            mBuilder.setDefaults(Notification.DEFAULT_ALL);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                CharSequence name = "channel";
                                int importance = NotificationManager.IMPORTANCE_HIGH;
                                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                                notificationManager.createNotificationChannel(mChannel);
                            }
                            // This second increment makes the notification id one more than
                            // notifyCode, for example 3 when notifyCode is 2. Each message
                            // therefore posts a new notification instead of replacing the previous
                            // one.
                            notificationManager.notify(++notificationId, mBuilder.build());

                        }
                    });

        }catch (Exception ignored){}
    }



    /**
     * The null check covers the case where a never ran, so there is no user subscription to
     * dispose.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);

        if(userSubscription != null) {
            userSubscription.dispose();
        }
    }

}
