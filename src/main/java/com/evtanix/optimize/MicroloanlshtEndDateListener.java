/*
 * Stores the end date picked in a date picker on the WeituoMicroloanlsht page in two forms, one
 * for display and one for requests.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanlsht;

public class MicroloanlshtEndDateListener implements DatePickerDialog.OnDateSetListener {
	final WeituoMicroloanlsht page;
	public MicroloanlshtEndDateListener(WeituoMicroloanlsht page) {
		this.page = page;
	}
	
	/**
	 * The arguments are year, month and day as DatePicker passes them, with month counted from 0,
	 * for example 0 for January.
	 */
	public void onDateSet(DatePicker paramDatePicker, int paramInt1,
			int paramInt2, int paramInt3) {
		WeituoMicroloanlsht.setEndShowDate(page,WeituoMicroloanlsht.formatShowDate(page, paramInt1, paramInt2, paramInt3));
		WeituoMicroloanlsht.setEndRequestDate(page,WeituoMicroloanlsht.formatRequestDate(page, paramInt1, paramInt2, paramInt3));
		// The view is filled from the display value just stored, so the screen and the saved state
		// always match.
		WeituoMicroloanlsht.getEndDateView(page).setText(WeituoMicroloanlsht.getEndShowDate(page));
		
	}

}
