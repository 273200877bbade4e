package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqQuery;

public class QueryEndDateListener implements DatePickerDialog.OnDateSetListener {
	final RzrqHyzqQuery query;

	public QueryEndDateListener(RzrqHyzqQuery query) {
		super();
		this.query = query;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The month stays zero-based as DatePicker reports it; the result goes to the end-date
		// view.
		String date = RzrqHyzqQuery.formatDate(query, year, monthOfYear, dayOfMonth);
		RzrqHyzqQuery.getEndDateView(query).setText(date);
	}
}
