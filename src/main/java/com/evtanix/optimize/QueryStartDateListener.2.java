package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqQuery;

public class QueryStartDateListener implements DatePickerDialog.OnDateSetListener {
	final RzrqHyzqQuery query;

	public QueryStartDateListener(RzrqHyzqQuery query) {
		super();
		this.query = query;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker reports the month zero-based, and formatDate receives it unchanged.
		String date = RzrqHyzqQuery.formatDate(query, year, monthOfYear, dayOfMonth);
		RzrqHyzqQuery.getStartDateView(query).setText(date);
	}
}
