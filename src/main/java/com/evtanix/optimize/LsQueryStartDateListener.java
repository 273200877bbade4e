/*
 * Stores a picked start date on the query component and shows it in the start-date field.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoLsQueryComponentBase;

public class LsQueryStartDateListener implements DatePickerDialog.OnDateSetListener {
	final WeituoLsQueryComponentBase component;

	public LsQueryStartDateListener(WeituoLsQueryComponentBase paramWeituoLsQueryComponentBase) {
		this.component = paramWeituoLsQueryComponentBase;
	}

	@Override
	public void onDateSet(DatePicker paramDatePicker, int paramYear, int paramMonthOfYear, int paramDayOfMonth) {
		// DatePickerDialog reports the month zero-based (January is 0), and it is passed to
		// parseDateToString unchanged.
		this.component.mStartTimeStr = this.component.parseDateToString(paramYear, paramMonthOfYear, paramDayOfMonth);
		// The query value and the displayed value are set equal here.
		this.component.displayStartDate = this.component.mStartTimeStr;
		WeituoLsQueryComponentBase.getStartDateEditText(this.component).setText(this.component.displayStartDate);
	}
}
