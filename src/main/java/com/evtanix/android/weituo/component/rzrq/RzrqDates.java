package com.evtanix.android.weituo.component.rzrq;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * The dates of the margin-trading queries: shown as yyyy-MM-dd, sent as yyyyMMdd (36633 begin,
 * 36634 end); months are 0-based as the date picker gives them.
 */
final class RzrqDates {

    private RzrqDates() {
    }

    static String display(int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
    }

    static String request(int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, day);
    }

    /** A date shown (yyyy-MM-dd) as it is sent (yyyyMMdd). */
    static String toRequest(String shown) {
        return shown == null ? "" : shown.replace("-", "");
    }

    /** Today, or days before/after today, as a calendar. */
    static Calendar daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static String display(Calendar c) {
        return display(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** Opens a date picker on the shown date (yyyy-MM-dd; today when it can't be read). */
    static void pick(Context context, String shown, DatePickerDialog.OnDateSetListener listener) {
        Calendar c = Calendar.getInstance();
        if (shown != null && shown.matches("\\d{4}-\\d{2}-\\d{2}")) {
            c.set(Integer.parseInt(shown.substring(0, 4)), Integer.parseInt(shown.substring(5, 7)) - 1,
                    Integer.parseInt(shown.substring(8, 10)));
        }
        new DatePickerDialog(context, listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The query text of a date range. */
    static String rangeText(String begin, String end) {
        return "ctrlcount=2\nctrlid_0=36633\nctrlvalue_0=" + begin + "\nctrlid_1=36634\nctrlvalue_1=" + end;
    }
}
