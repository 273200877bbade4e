/*
 * Applies a picked end date to one of two query pages. For HbjjWtQuery it stores a display form
 * and a compact code form of the date, both from StringUtil, then shows the stored display form in
 * the end-date view. For RzrqHyzqQuery it formats the date through that page and sets only the
 * view. Exactly one of the two page fields is non-null.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;
import com.evtanix.android.weituo.component.rzrq.RzrqHyzqQuery;

public class QueryEndDateListener implements DatePickerDialog.OnDateSetListener {
    final HbjjWtQuery query;
	final RzrqHyzqQuery hyzqQuery;

    public QueryEndDateListener(HbjjWtQuery query) {
        this.query = query;
        this.hyzqQuery = null;
    }

	public QueryEndDateListener(RzrqHyzqQuery query) {
		super();
		this.query = null;
		this.hyzqQuery = query;
	}

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Built for an RzrqHyzqQuery, only that page's end-date view is set.
        if (hyzqQuery != null) {
            onHyzqDateSet(hyzqQuery, year, month, day);
            return;
        }
        // month is the 0-based value DatePickerDialog supplies; any offset is left to the
        // StringUtil formatters.
        HbjjWtQuery.setEndDate(query, StringUtil.formatDate(year, month, day));
        HbjjWtQuery.setEndDateCode(query, StringUtil.formatCompact(year, month, day));
        // The view is filled by reading the stored end date back from the page, so it shows
        // whatever setEndDate kept.
        HbjjWtQuery.getEndDateView(query).setText(HbjjWtQuery.getEndDate(query));
    }

	private static void onHyzqDateSet(RzrqHyzqQuery query, int year, int monthOfYear,
			int dayOfMonth) {
		String date = RzrqHyzqQuery.formatDate(query, year, monthOfYear, dayOfMonth);
		RzrqHyzqQuery.getEndDateView(query).setText(date);
	}
}
