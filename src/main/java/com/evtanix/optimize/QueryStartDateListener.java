/*
 * Applies a picked start date to one of two query pages. For HbjjWtQuery it stores a display form
 * and a compact code form from StringUtil and shows the stored display form in the start-date
 * view. For RzrqHyzqQuery it formats the date through that page's formatDate and sets only its
 * start-date view. Exactly one page field is non-null, depending on the constructor used.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;
import com.evtanix.android.weituo.component.rzrq.RzrqHyzqQuery;

public class QueryStartDateListener implements DatePickerDialog.OnDateSetListener {
    final HbjjWtQuery query;
	final RzrqHyzqQuery hyzqQuery;

    public QueryStartDateListener(HbjjWtQuery query) {
        this.query = query;
        this.hyzqQuery = null;
    }

	public QueryStartDateListener(RzrqHyzqQuery query) {
		super();
		this.query = null;
		this.hyzqQuery = query;
	}

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Built for an RzrqHyzqQuery, only that page's start-date view is set.
        if (hyzqQuery != null) {
            onHyzqDateSet(hyzqQuery, year, month, day);
            return;
        }
        // month is DatePickerDialog's 0-based month, passed on unchanged to both StringUtil
        // formatters.
        HbjjWtQuery.setStartDate(query, StringUtil.formatDate(year, month, day));
        HbjjWtQuery.setStartDateCode(query, StringUtil.formatCompact(year, month, day));
        // The text is read back through getStartDate, so the view shows whatever setStartDate
        // stored.
        HbjjWtQuery.getStartDateView(query).setText(HbjjWtQuery.getStartDate(query));
    }

	private static void onHyzqDateSet(RzrqHyzqQuery query, int year, int monthOfYear,
			int dayOfMonth) {
		String date = RzrqHyzqQuery.formatDate(query, year, monthOfYear, dayOfMonth);
		RzrqHyzqQuery.getStartDateView(query).setText(date);
	}
}
