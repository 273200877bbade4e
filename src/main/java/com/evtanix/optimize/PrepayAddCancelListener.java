/*
 * Click listener for a cancel button on a dialog opened from RzrqPrepayAdd. A click only dismisses
 * the dialog, and a null dialog makes the click do nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepayAdd;

public class PrepayAddCancelListener implements View.OnClickListener {

	final RzrqPrepayAdd addView;
	final Dialog dialog;

	public PrepayAddCancelListener(RzrqPrepayAdd addView, Dialog dialog) {
		super();
		this.addView = addView;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
