/*
 * Declares the Room database with one DAO for users and one for notifications; AppDatabase_Impl
 * supplies the schema and the two getters.
 */
package com.welmevan.mytvshow.data.db;

import android.arch.persistence.room.RoomDatabase;

import com.welmevan.mytvshow.data.db.model.NotifDao;
import com.welmevan.mytvshow.data.db.model.UserDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao getUserDao();
    public abstract NotifDao getNotifDao();



}
