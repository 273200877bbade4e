package com.evtanix.optimize;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers: the dates picked in query pages (display form and the compact form sent to the
 * server), times of news items, the current time, and the NEEQ code check.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** A picked date as shown, e.g. 2024-03-05; month is zero-based as DatePicker gives it. */
    public static String formatDate(int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
    }

    /** A picked date in the compact form the server takes, e.g. 20240305; month is zero-based. */
    public static String formatCompact(int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, day);
    }

    /** A time in milliseconds as yyyy-MM-dd HH:mm. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** The current time as yyyy-MM-dd HH:mm:ss. */
    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Whether code (whole or its first digits) can be a code of the NEEQ (new third board)
     * market, whose codes begin with 4 or 8.
     */
    public static boolean isValidCode(String code) {
        return code != null && code.length() > 0 && (code.charAt(0) == '4' || code.charAt(0) == '8');
    }

    /** Text for display: trimmed, and "" for none. */
    public static String format(String text) {
        return text == null ? "" : text.trim();
    }
}
