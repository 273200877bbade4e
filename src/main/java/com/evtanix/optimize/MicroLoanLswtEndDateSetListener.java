package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.microloan.MicroLoanLswt;

/**
 * Stores the chosen end date in display and query form, then shows it.
 */
public class MicroLoanLswtEndDateSetListener implements DatePickerDialog.OnDateSetListener{

	final MicroLoanLswt page;
	
	public MicroLoanLswtEndDateSetListener(MicroLoanLswt page){
		this.page = page;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear from DatePicker is zero-based, so January is 0.
		MicroLoanLswt.setEndDisplayDate(page,MicroLoanLswt.formatDisplayDate(page,year, monthOfYear, dayOfMonth));
		MicroLoanLswt.setEndQueryDate(page,MicroLoanLswt.formatQueryDate(page,year, monthOfYear, dayOfMonth));
		// The view shows the stored display string, so it always matches what was saved.
		MicroLoanLswt.getEndDateView(page).setText(MicroLoanLswt.getEndDisplayDate(page));						//更新结束时间显示	
	}
}
