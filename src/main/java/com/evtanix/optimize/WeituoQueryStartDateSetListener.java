/*
 * Writes a date chosen in a DatePickerDialog into the begin-date field of a
 * WeituoHistoryWeituoQuery screen.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQuery;

public class WeituoQueryStartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final WeituoHistoryWeituoQuery query;

    public WeituoQueryStartDateSetListener(WeituoHistoryWeituoQuery weituoHistoryWeituoQuery) {
        this.query = weituoHistoryWeituoQuery;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Year, zero-based month and day go to formatDate unchanged, and its result replaces the
        // field's text.
        String formattedDate = WeituoHistoryWeituoQuery.formatDate(this.query, year, month, day);
        WeituoHistoryWeituoQuery.getBeginDateEdit(this.query).setText(formattedDate);
    }
}
