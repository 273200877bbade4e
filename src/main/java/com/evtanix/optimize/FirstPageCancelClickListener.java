/*
 * Closes the given dialog when its cancel button is tapped, without touching the page it was built
 * for; a null dialog makes the tap do nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeFirstPage;

public class FirstPageCancelClickListener implements View.OnClickListener {

	final HkUsTradeFirstPage page;
	final Dialog dialog;

	public FirstPageCancelClickListener(HkUsTradeFirstPage instance,
			Dialog ref_dialog) {
		page = instance;
		dialog = ref_dialog;
	}

	@Override
	public void onClick(View ignored_view) {
		if (dialog != null) {
			// cancel rather than dismiss, so the dialog's cancel listener, if set, also fires.
			dialog.cancel();
		}

	}

}
