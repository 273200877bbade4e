/*
 * Switches the loan type when a radio button is picked. Each of the two known radio ids sets
 * page.loanType, resets the page and sends a one-control request whose value matches the choice;
 * any other id does nothing.
 */
package com.evtanix.optimize;

import android.widget.RadioGroup;

import com.evtanix.android.weituo.component.microloan.MicroLoanForUse;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LoanTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MicroLoanForUse page;

	public LoanTypeChangeListener(MicroLoanForUse page){
		this.page = page;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	    if(checkedId == R.id.rzjy_radio){
	    	page.loanType = "erb_rzjy";
			page.resetPage();
			// The content is a CRLF-separated key=value list: ctrlcount=1 and a single control
			// 34566 whose value is the chosen type.
			RequestDispatcher.sendRequestDefault(2601, 21510, page.getInstanceId(), String.format("ctrlcount=1\r\nctrlid_0=34566\r\nctrlvalue_0=%s","rzjy"));
		}else if(checkedId == R.id.rzkq_radio){
			page.loanType = "erb_rzkq";
			page.resetPage();
			RequestDispatcher.sendRequestDefault(2601, 21510, page.getInstanceId(), String.format("ctrlcount=1\r\nctrlid_0=34566\r\nctrlvalue_0=%s","rzkq"));
		}		
	}

}
