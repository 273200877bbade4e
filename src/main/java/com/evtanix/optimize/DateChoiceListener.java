package com.evtanix.optimize;

import android.view.View;

/**
 * The page behind a date-range chooser (HexinDateChoiceExpandView): it computes the start of a
 * range type (today, week, month) and the end date, tells which type a range is, and hears taps
 * on a date and on the confirm button.
 */
public interface DateChoiceListener {

    /** The range type (the chooser's TODAY, WEEK, MONTH, or another value) of the dates. */
    int judgeDateType(String startDate, String endDate);

    /** The start date of a range type. */
    String getStartDateWithType(int type);

    /** The end date of the ranges (today). */
    String getEndDateWithType();

    /** A date field was tapped (to pick the date). */
    void onDateChoiceClick(View view, String date);

    /** The chosen range is confirmed. */
    void onComfinButtonClick(String startDate, String endDate);
}
