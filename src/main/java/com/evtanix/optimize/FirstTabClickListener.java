/*
 * On click, moves focus to the first button (position 0) of the button bar owned by the navigation
 * container two levels above the fund view.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanFund;
import com.evtanix.android.weituo.component.microloan.WeituoMicroloanPageNavi;

public class FirstTabClickListener implements View.OnClickListener{
	
	final MicroLoanFund fund;
	
	public FirstTabClickListener(MicroLoanFund fund){
		this.fund = fund;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the fund view's grandparent to be a WeituoMicroloanPageNavi; any other
		// layout throws ClassCastException.
		WeituoMicroloanPageNavi n = (WeituoMicroloanPageNavi) fund.getParent().getParent();
    	n.getGgPriceButtonBar().setButtonFocus(0);
	}
}
