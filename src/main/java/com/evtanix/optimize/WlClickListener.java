/*
 * Shared click listener for the list layout's date fields and query button. Any part of the start
 * or end date opens a picker seeded with that stored date and wired to that date's listener. The
 * query button refreshes the list with the start and end dates as fields 36633 and 36634.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjListLayoutLForWL;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WlClickListener implements View.OnClickListener {

	final FjjjListLayoutLForWL layout;
	
	public WlClickListener(FjjjListLayoutLForWL arg1) {
		this.layout = arg1;
	}

	@Override
	public void onClick(View v) {
		if(v == layout.startDateLayout || v == layout.startDateView || v.getId() == R.id.start_date_iv){
			DialogHelper.showDatePicker(layout.getContext(), FjjjListLayoutLForWL.getStartDate(layout), FjjjListLayoutLForWL.getStartDateListener(layout));
		}else if(v == layout.endDateLayout || v == layout.endDateView || v.getId() == R.id.end_date_iv){
			DialogHelper.showDatePicker(layout.getContext(), FjjjListLayoutLForWL.getEndDate(layout), FjjjListLayoutLForWL.getEndDateListener(layout));
		}
		// This check is separate from the date chain, so it runs for every clicked view.
		if(v == layout.queryButton){
			FjjjListLayoutLForWL.getListController(layout).requestRefresh(FjjjListLayoutLForWL.getFrameId(layout), 
					FjjjListLayoutLForWL.getPageId(layout), 2, "\nctrlid_2=36633\nctrlvalue_2="+FjjjListLayoutLForWL.getStartDate(layout)+"\nctrlid_3=36634\nctrlvalue_3="+ FjjjListLayoutLForWL.getEndDate(layout));
		}
	}

}
