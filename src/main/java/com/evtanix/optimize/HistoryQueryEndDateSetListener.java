package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;

/**
 * Same as the start listener but fills the end-date field. Month arrives zero-based from
 * DatePicker.
 */
public class HistoryQueryEndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final WeituoHistoryQuery page;

    public HistoryQueryEndDateSetListener(WeituoHistoryQuery page) {
        this.page = page;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month,
                          int day) {
        String dateStr = WeituoHistoryQuery.formatDate(page, year, month, day);
        WeituoHistoryQuery.getEndDateEdit(page).setText(dateStr);
    }
}
