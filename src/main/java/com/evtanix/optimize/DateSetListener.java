/*
 * Copies a date picked in a DatePickerDialog into the host. It stores both the formatted display
 * string and the formatted value, then shows the display string in the host's date view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final KFSJJxzxy host;
	
	public DateSetListener(KFSJJxzxy host) {
		this.host = host;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		KFSJJxzxy.setDisplayDate(host, KFSJJxzxy.formatDisplayDate(host, year, monthOfYear, dayOfMonth));
		KFSJJxzxy.setDateValue(host, KFSJJxzxy.formatDateValue(host, year, monthOfYear, dayOfMonth));

		KFSJJxzxy.getDateView(host).setText(KFSJJxzxy.getDisplayDate(host));
	}

}
