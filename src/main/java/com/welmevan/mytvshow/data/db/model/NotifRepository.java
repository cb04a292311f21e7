/*
 * Wraps NotifDao calls in RxJava types that run database work on the io scheduler and deliver
 * results on the Android main thread. Writes go through Completable.create, so nothing touches the
 * database until a caller subscribes. Reads reuse the Single that the DAO already returns.
 */
package com.welmevan.mytvshow.data.db.model;

import android.annotation.SuppressLint;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@SuppressLint("CheckResult")
public class NotifRepository {
    private NotifDao dao;

    public NotifRepository(NotifDao dao) {
        this.dao = dao;
    }

    public Completable saveNotif(final PushNotification notif) {
        // An exception thrown by the DAO inside this lambda reaches subscribers as onError, and
        // onComplete is then not called.
        return Completable.create(emitter -> {
            dao.saveNotif(notif);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<PushNotification>> getNotif(final int id) {
        return dao.getNotif(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable updateNotif(final PushNotification notif) {
        return Completable.create(emitter -> {
            dao.updateNotif(notif);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls dao.deleteNotif(), which runs DELETE FROM tbl_notif and removes every stored row.
     */
    public Completable deleteNotifById(final int id) {
        return Completable.create(emitter -> {
            dao.deleteNotif();
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
