package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQueryguangzhou;

/**
 * Puts the picked date into the end-date field, formatted by the query view. The month is passed
 * on zero-based, exactly as DatePicker supplies it.
 */
public class GuangzhouHistoryWeituoEndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final WeituoHistoryWeituoQueryguangzhou query;

    public GuangzhouHistoryWeituoEndDateSetListener(WeituoHistoryWeituoQueryguangzhou weituoHistoryWeituoQueryguangzhou) {
        this.query = weituoHistoryWeituoQueryguangzhou;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String formattedDate = WeituoHistoryWeituoQueryguangzhou.formatDate(this.query, year, month, day);
        WeituoHistoryWeituoQueryguangzhou.getEndDateEdit(this.query).setText(formattedDate);
    }
}
