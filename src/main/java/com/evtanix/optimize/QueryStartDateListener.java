package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;

public class QueryStartDateListener implements DatePickerDialog.OnDateSetListener {
    final HbjjWtQuery query;

    public QueryStartDateListener(HbjjWtQuery query) {
        this.query = query;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Two forms are stored: one for display and one compact. The month is as DatePicker gives
        // it, zero-based.
        HbjjWtQuery.setStartDate(query, DateFormatter2.format(year, month, day));
        HbjjWtQuery.setStartDateCode(query, DateFormatter2.formatCompact(year, month, day));
        // The view shows the display form just stored, so it must be set first.
        HbjjWtQuery.getStartDateView(query).setText(HbjjWtQuery.getStartDate(query));
    }
}
