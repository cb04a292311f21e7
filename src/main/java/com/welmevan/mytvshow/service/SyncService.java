package com.welmevan.mytvshow.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.di.component.DaggerServiceComponent;

import javax.inject.Inject;

/**
 * Background service that gets the DataManager through the service component; it has no sync work
 * of its own yet, so a start ends at once.
 */
public class SyncService extends Service {

    @Inject
    DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .component(((MytvshowApp) getApplication()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
