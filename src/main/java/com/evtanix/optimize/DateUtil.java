package com.evtanix.optimize;

/** Dates of the date pickers (month from 0) as sent (yyyyMMdd) and as shown (yyyy-MM-dd). */
public final class DateUtil {

    private DateUtil() {
    }

    public static String toDateText(int year, int month, int day) {
        return String.format("%04d%02d%02d", year, month + 1, day);
    }

    public static String toDateLabel(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month + 1, day);
    }
}
