package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;

/**
 * Writes the picked date into the begin-date field. DatePicker passes month zero-based, and
 * formatDate receives it unchanged.
 */
public class HistoryQueryBeginDateSetListener implements DatePickerDialog.OnDateSetListener {
    final WeituoHistoryQuery page;

    public HistoryQueryBeginDateSetListener(WeituoHistoryQuery page) {
        this.page = page;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month,
                          int day) {
        String dateStr = WeituoHistoryQuery.formatDate(page, year, month, day);
        WeituoHistoryQuery.getBeginDateEdit(page).setText(dateStr);
    }
}
