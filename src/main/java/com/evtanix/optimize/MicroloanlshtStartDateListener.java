/*
 * Stores the start date picked in a date picker on the WeituoMicroloanlsht page in two forms, one
 * for display and one for requests.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanlsht;

public class MicroloanlshtStartDateListener implements DatePickerDialog.OnDateSetListener {
	final WeituoMicroloanlsht page;
	public MicroloanlshtStartDateListener(WeituoMicroloanlsht page) {
		this.page = page;
	}
	/**
	 * The arguments are year, month and day as DatePicker passes them, with month counted from 0,
	 * for example 0 for January.
	 */
	public void onDateSet(DatePicker paramDatePicker, int paramInt1,
			int paramInt2, int paramInt3) {
		WeituoMicroloanlsht.setStartShowDate(page, WeituoMicroloanlsht.formatShowDate(page, paramInt1, paramInt2, paramInt3));
		WeituoMicroloanlsht.setStartRequestDate(page, WeituoMicroloanlsht.formatRequestDate(page, paramInt1, paramInt2, paramInt3));
		// The view is filled from the display value just stored, so the screen and the saved state
		// always match.
		WeituoMicroloanlsht.getStartDateView(page).setText(WeituoMicroloanlsht.getStartShowDate(page));
	}

}
