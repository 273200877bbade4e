/*
 * Confirms an agreement deletion by closing the owner's dialog, if there is one, and sending the
 * cancel request, which uses the OptionInfo filled in by parent.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

class AgreementDeleteConfirmClick implements android.view.View.OnClickListener {

	final AgreementDeleteClick parent;
	
	AgreementDeleteConfirmClick(AgreementDeleteClick parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		if (this.parent.outer.owner.dialog != null) {
			this.parent.outer.owner.dialog.dismiss();
		}
		StockOptionXQAuto.getRequester(this.parent.outer.owner).sendCancel();
	}
	
}
