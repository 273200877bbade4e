package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.microloan.MicroLoanLswt;

/**
 * Stores the chosen start date in display and query form, then shows it.
 */
public class MicroLoanLswtStartDateSetListener implements DatePickerDialog.OnDateSetListener{

	final MicroLoanLswt page;
	
	public MicroLoanLswtStartDateSetListener(MicroLoanLswt page){
		this.page = page;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear from DatePicker is zero-based, so January is 0.
		MicroLoanLswt.setStartDisplayDate(page,MicroLoanLswt.formatDisplayDate(page,year, monthOfYear, dayOfMonth));
		MicroLoanLswt.setStartQueryDate(page,MicroLoanLswt.formatQueryDate(page,year, monthOfYear, dayOfMonth));
		// The view shows the stored display string, so it always matches what was saved.
		MicroLoanLswt.getStartDateView(page).setText(MicroLoanLswt.getStartDisplayDate(page));					//更新起始时间显示
	}
}
