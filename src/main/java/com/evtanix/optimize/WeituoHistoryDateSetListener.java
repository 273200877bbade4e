/*
 * Formats the date chosen in the picker, stores it on the owner, and shows the stored value in the
 * owner's date text view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.component.WeituoHistoryWeituoQueryCommon;

public class WeituoHistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
	final WeituoHistoryWeituoQueryCommon owner;
	
	public WeituoHistoryDateSetListener(WeituoHistoryWeituoQueryCommon owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker's monthOfYear is zero-based, so March arrives as 2, and it is passed
		// unchanged to StringUtil.formatDate.
		WeituoHistoryWeituoQueryCommon.setSelectedDate(this.owner,
				StringUtil
						.formatDate(year, monthOfYear, dayOfMonth));
		// Displays the value read back from the owner rather than the freshly formatted string.
		WeituoHistoryWeituoQueryCommon.getDateTextView(owner).setText(
				WeituoHistoryWeituoQueryCommon.getSelectedDate(owner));
	}
}
