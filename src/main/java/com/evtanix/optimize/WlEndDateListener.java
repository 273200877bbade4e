/*
 * Applies a picked end date unless it is earlier than the stored start date; then a toast shows
 * and nothing changes.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjListLayoutLForWL;

public class WlEndDateListener implements DatePickerDialog.OnDateSetListener {

	final FjjjListLayoutLForWL layout;
	
	public WlEndDateListener(FjjjListLayoutLForWL layout) {
		this.layout = layout;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		String selectedDate = FjjjListLayoutLForWL.formatDate(layout , year, monthOfYear, dayOfMonth);
		String current = FjjjListLayoutLForWL.getStartDate(layout);
		// Comparing strings orders dates correctly only if formatDate gives fixed-width,
		// year-first text such as yyyyMMdd, and the start date must be non-null.
		if(selectedDate.compareTo(current) < 0){
			ToastMaker.makeText(layout.getContext(), "结束时间不能小于开始时间！", 2000, 3).show();
		}else{
			// The stored value feeds the query and the display value feeds the text view, so both
			// are updated together.
			FjjjListLayoutLForWL.setEndDate(layout, selectedDate);
			FjjjListLayoutLForWL.setEndDisplayDate(layout, FjjjListLayoutLForWL.formatDisplayDate(layout, year, monthOfYear, dayOfMonth));
			layout.endDateView.setText(FjjjListLayoutLForWL.getEndDisplayDate(layout));
		}
	}

}
