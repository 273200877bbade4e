package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoLsComponentBase;

public class LsComponentBaseStartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final WeituoLsComponentBase base;

	public LsComponentBaseStartDateSetListener(WeituoLsComponentBase paramWeituoLsComponentBase) {
		this.base = paramWeituoLsComponentBase;
	}

	@Override
	public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
		WeituoLsComponentBase.setStartDate(this.base,
				WeituoLsComponentBase.compactDateOf(this.base, paramInt1, paramInt2, paramInt3));
		WeituoLsComponentBase.setStartDateDisplay(this.base,
				WeituoLsComponentBase.displayDateOf(this.base, paramInt1, paramInt2, paramInt3));
		// Only the display form is written into the field.
		WeituoLsComponentBase.startDateEditTextOf(this.base).setText(WeituoLsComponentBase.startDateDisplayOf(this.base));
	}
}
