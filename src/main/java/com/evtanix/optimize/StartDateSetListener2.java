package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;

/**
 * Writes the picked date into the begin-date field. DatePicker passes month zero-based, and
 * formatDate receives it unchanged.
 */
public class StartDateSetListener2 implements DatePickerDialog.OnDateSetListener {
    final WeituoHistoryQuery page;

    public StartDateSetListener2(WeituoHistoryQuery page) {
        this.page = page;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month,
                          int day) {
        String dateStr = WeituoHistoryQuery.formatDate(page, year, month, day);
        WeituoHistoryQuery.getBeginDateEdit(page).setText(dateStr);
    }
}
