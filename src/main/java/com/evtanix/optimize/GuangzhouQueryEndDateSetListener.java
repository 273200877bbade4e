/*
 * Writes a date chosen in a DatePickerDialog into the end-date field of a
 * WeituoHistoryQueryguangzhou screen, formatted by that screen's static formatDate helper.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryQueryguangzhou;

public class GuangzhouQueryEndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final WeituoHistoryQueryguangzhou query;

    public GuangzhouQueryEndDateSetListener(WeituoHistoryQueryguangzhou weituoHistoryQueryguangzhou) {
        this.query = weituoHistoryQueryguangzhou;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month is zero-based, as DatePicker reports it, and is passed to formatDate
        // unchanged.
        String formattedDate = WeituoHistoryQueryguangzhou.formatDate(this.query, year, month, day);
        WeituoHistoryQueryguangzhou.getEndDateEdit(this.query).setText(formattedDate);
    }
}
