/*
 * Exposes the app-wide objects: it fills MytvshowApp's members and hands out the shared Context,
 * DataManager, encryption helper and the user and notification repositories.
 * DaggerServiceComponent pulls three of these through this interface.
 */
package com.welmevan.mytvshow.di.component;

import android.content.Context;

import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;

public interface ApplicationComponent {

    void inject(MytvshowApp mytvshowApp);

    Context getContext();

    DataManager getDataManager();

    AppEncryptionHelper getEncryptionHelper();

    UserRepository getUserRepository();

    NotifRepository getNotifRepository();

}
