/*
 * Receives the date picked in a date dialog, stores it in the shared history-query component as a
 * formatted string, and then shows that stored string in the component's date view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.component.WeituoHistoryWeituoQueryCommon;

public class HistoryDateSetListener implements DatePickerDialog.OnDateSetListener {

	final WeituoHistoryWeituoQueryCommon common;

	public HistoryDateSetListener(WeituoHistoryWeituoQueryCommon common) {
		this.common = common;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker reports monthOfYear zero-based, and it reaches formatDate unchanged.
		WeituoHistoryWeituoQueryCommon.setSelectedDate(common,
				StringUtil.formatDate(year, monthOfYear, dayOfMonth));
		WeituoHistoryWeituoQueryCommon.getDateView(common).setText(
				WeituoHistoryWeituoQueryCommon.getSelectedDate(common));
	}

}
