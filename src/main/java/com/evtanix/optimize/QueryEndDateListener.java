package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;

public class QueryEndDateListener implements DatePickerDialog.OnDateSetListener {
    final HbjjWtQuery query;

    public QueryEndDateListener(HbjjWtQuery query) {
        this.query = query;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Stores a display form and a compact form; the month is zero-based, as DatePicker gives
        // it.
        HbjjWtQuery.setEndDate(query, DateFormatter2.format(year, month, day));
        HbjjWtQuery.setEndDateCode(query, DateFormatter2.formatCompact(year, month, day));
        // Reads back the display value set above, so order matters.
        HbjjWtQuery.getEndDateView(query).setText(HbjjWtQuery.getEndDate(query));
    }
}
