package com.welmevan.mytvshow.data.db.model;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Stores dates of tbl_notif as text: the milliseconds since the epoch. null stays null both ways.
 */
public class RoomDateConverter {

    @TypeConverter
    public static String dateToString(Date date) {
        return date == null ? null : String.valueOf(date.getTime());
    }

    @TypeConverter
    public static Date stringToDate(String value) {
        return value == null ? null : new Date(Long.parseLong(value));
    }
}
