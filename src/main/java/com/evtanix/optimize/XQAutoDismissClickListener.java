/*
 * Closes the owner's dialog on tap, if one exists, and does nothing else.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

public class XQAutoDismissClickListener implements View.OnClickListener {

	final StockOptionXQAuto owner;
	
	public XQAutoDismissClickListener(StockOptionXQAuto owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// A null dialog is skipped instead of causing a failure.
		if (this.owner.dialog != null) {
			this.owner.dialog.dismiss();
		}
	}

}
