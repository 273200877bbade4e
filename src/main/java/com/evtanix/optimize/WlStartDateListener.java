/*
 * Applies a picked start date unless it is later than the stored end date; then a toast shows and
 * nothing changes.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjListLayoutLForWL;

public class WlStartDateListener implements DatePickerDialog.OnDateSetListener {

	final FjjjListLayoutLForWL layout;
	
	public WlStartDateListener(FjjjListLayoutLForWL layout) {
		this.layout = layout;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		String selectedDate = FjjjListLayoutLForWL.formatDate(layout , year, monthOfYear, dayOfMonth);
		String current = FjjjListLayoutLForWL.getEndDate(layout);
		// An equal date is accepted, and only a later one is rejected, mirroring the end-date
		// check.
		if(selectedDate.compareTo(current) > 0){
			ToastMaker.makeText(layout.getContext(), "开始时间不能大于结束时间！", 2000, 3).show();
		}else{
			// Updates the stored date used by queries and the display text together.
			FjjjListLayoutLForWL.setStartDate(layout, selectedDate);
			FjjjListLayoutLForWL.setStartDisplayDate(layout, FjjjListLayoutLForWL.formatDisplayDate(layout, year, monthOfYear, dayOfMonth));
			layout.startDateView.setText(FjjjListLayoutLForWL.getStartDisplayDate(layout));
		}
	}

}
