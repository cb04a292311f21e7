/*
 * Declares injection for two background services; DaggerServiceComponent implements it using
 * objects from ApplicationComponent.
 */
package com.welmevan.mytvshow.di.component;

import com.welmevan.mytvshow.service.SyncService;
import com.welmevan.mytvshow.service.fcm.MyFirebaseMessagingService;

public interface ServiceComponent {

    void inject(SyncService syncService);

    void inject(MyFirebaseMessagingService myFirebaseMessagingService);

}
