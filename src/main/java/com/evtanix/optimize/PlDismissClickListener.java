/*
 * Click listener that closes the batch form's dialog it was built with; with a null dialog the
 * click has no effect.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApplyPL;

public class PlDismissClickListener implements View.OnClickListener {
	final RzrqHyzqApplyPL pl;
	final Dialog dialog;

	public PlDismissClickListener(RzrqHyzqApplyPL pl, Dialog dialog) {
		super();
		this.pl = pl;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
