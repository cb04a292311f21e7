// Stand-in for chatkit (not served): DateFormatter, date checks and the date texts of the chat
// lists. The one-letter members are named as the callers name them. Written from the callers in
// this project (ui/contactus).
package com.stfalcon.chatkit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    /**
     * Turns a date into the text a list shows for it.
     */
    public interface Formatter {
        String format(Date date);
    }

    public enum Template {
        TIME("HH:mm"),
        STRING_DAY_MONTH("d MMMM"),
        STRING_DAY_MONTH_YEAR("d MMMM yyyy");

        private final String pattern;

        Template(String pattern) {
            this.pattern = pattern;
        }

        public String get() {
            return pattern;
        }
    }

    private DateFormatter() {
    }

    /**
     * A null date gives "".
     */
    public static String format(Date date, Template template) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(template.get(), Locale.getDefault()).format(date);
    }

    /**
     * True when date is today.
     */
    public static boolean a(Date date) {
        return sameDay(date, Calendar.getInstance());
    }

    /**
     * True when date is yesterday.
     */
    public static boolean b(Date date) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return sameDay(date, yesterday);
    }

    /**
     * True when date is in the current year.
     */
    public static boolean c(Date date) {
        if (date == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    static boolean sameDay(Date date, Calendar day) {
        if (date == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
