/*
 * Writes a date chosen in a DatePickerDialog into the end-date field of a WeituoHistoryWeituoQuery
 * screen, formatted by that screen's formatDate.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQuery;

public class WeituoQueryEndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final WeituoHistoryWeituoQuery query;

    public WeituoQueryEndDateSetListener(WeituoHistoryWeituoQuery weituoHistoryWeituoQuery) {
        this.query = weituoHistoryWeituoQuery;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month is zero-based, as DatePicker delivers it, and formatDate gets it unchanged.
        String formattedDate = WeituoHistoryWeituoQuery.formatDate(this.query, year, month, day);
        WeituoHistoryWeituoQuery.getEndDateEdit(this.query).setText(formattedDate);
    }
}
