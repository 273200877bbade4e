/*
 * Stores a picked end date on the query component and shows it in the end-date field.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoLsQueryComponentBase;

public class LsQueryEndDateListener implements DatePickerDialog.OnDateSetListener {
	final WeituoLsQueryComponentBase component;

	public LsQueryEndDateListener(WeituoLsQueryComponentBase paramWeituoLsQueryComponentBase) {
		this.component = paramWeituoLsQueryComponentBase;
	}

	@Override
	public void onDateSet(DatePicker paramDatePicker, int paramYear, int paramMonthOfYear, int paramDayOfMonth) {
		// DatePickerDialog reports the month zero-based (January is 0), and it is passed to
		// parseDateToString unchanged.
		this.component.mEndTimeStr = this.component.parseDateToString(paramYear, paramMonthOfYear, paramDayOfMonth);
		// The query value and the displayed value are set equal here.
		this.component.displayEndDate = this.component.mEndTimeStr;

		WeituoLsQueryComponentBase.getEndDateEditText(this.component).setText(this.component.displayEndDate);
	}
}
