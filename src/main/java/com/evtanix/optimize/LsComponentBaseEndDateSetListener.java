package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoLsComponentBase;

public class LsComponentBaseEndDateSetListener implements DatePickerDialog.OnDateSetListener {
	final WeituoLsComponentBase base;

	public LsComponentBaseEndDateSetListener(WeituoLsComponentBase paramWeituoLsComponentBase) {
		this.base = paramWeituoLsComponentBase;
	}

	@Override
	public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
		WeituoLsComponentBase.setEndDate(this.base,
				WeituoLsComponentBase.compactDateOf(this.base, paramInt1, paramInt2, paramInt3));
		WeituoLsComponentBase.setEndDateDisplay(this.base,
				WeituoLsComponentBase.displayDateOf(this.base, paramInt1, paramInt2, paramInt3));
		// Only the display form is written into the field.
		WeituoLsComponentBase.endDateEditTextOf(this.base).setText(WeituoLsComponentBase.endDateDisplayOf(this.base));
	}
}
