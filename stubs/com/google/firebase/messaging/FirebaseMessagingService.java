// Stand-in for the push-messaging service base class (short names as the code calls them): a plain android.app.Service, nothing remote, written from the callers in this project.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * A started service. The host delivers a push either by calling onMessageReceived directly or by
 * starting the service with action "com.google.firebase.MESSAGING_EVENT" and the data as string
 * extras; a new token comes with action "com.google.firebase.messaging.NEW_TOKEN" and extra
 * "token", and reaches a(String) (onNewToken).
 */
public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /**
     * onNewToken.
     */
    public void a(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                a(intent.getStringExtra("token"));
            } else if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Map<String, String> data = new HashMap<>();
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        if (value != null) {
                            data.put(key, String.valueOf(value));
                        }
                    }
                }
                onMessageReceived(new RemoteMessage(data));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
