package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.ZijinDetailQuery;

/**
 * Writes the picked date into the end-date field.
 */
public class ZijinDetailEndDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ZijinDetailQuery query;

	public ZijinDetailEndDateSetListener(ZijinDetailQuery query) {
		this.query = query;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker months are 0-based and are passed to formatDate unchanged.
		String dateStr = ZijinDetailQuery.formatDate(query, year, monthOfYear, dayOfMonth);
		ZijinDetailQuery.getEndDateView(query).setText(dateStr);
	}
}
