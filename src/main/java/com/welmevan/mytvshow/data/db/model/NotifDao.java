/*
 * Declares the persistence operations for PushNotification records: insert, single and batch
 * update, delete-all, and three reads that return a Single, one object or an array.
 */
package com.welmevan.mytvshow.data.db.model;

import io.reactivex.Single;

import java.util.List;

public interface NotifDao {

    void saveNotif(PushNotification notif);

    void updateNotif(PushNotification notif);

    int updateNotifs(PushNotification... notifs);

    void deleteNotif();

    Single<List<PushNotification>> getNotif(int id) ;

    PushNotification getNotifObject(int id) ;

    PushNotification[] getNotifs();

}
