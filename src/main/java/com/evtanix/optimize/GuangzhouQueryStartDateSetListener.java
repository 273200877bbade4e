/*
 * Writes a date picked in a DatePickerDialog into the begin-date field of a
 * WeituoHistoryWeituoQueryguangzhou screen, formatted by that screen's formatDate.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQueryguangzhou;

public class GuangzhouQueryStartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final WeituoHistoryWeituoQueryguangzhou query;

    public GuangzhouQueryStartDateSetListener(WeituoHistoryWeituoQueryguangzhou weituoHistoryWeituoQueryguangzhou) {
        this.query = weituoHistoryWeituoQueryguangzhou;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Year, zero-based month and day go to formatDate as DatePicker reports them, and the
        // result replaces any text already in the field.
        String formattedDate = WeituoHistoryWeituoQueryguangzhou.formatDate(this.query, year, month, day);
        WeituoHistoryWeituoQueryguangzhou.getBeginDateEdit(this.query).setText(formattedDate);
    }
}
