package com.welmevan.mytvshow.data.db.model;

import java.util.Date;

/**
 * Stores dates of tbl_notif as text: the milliseconds since the epoch. null stays null both ways.
 */
public class RoomDateConverter {

    public static String dateToString(Date date) {
        return date == null ? null : String.valueOf(date.getTime());
    }

    public static Date stringToDate(String value) {
        return value == null ? null : new Date(Long.parseLong(value));
    }
}
