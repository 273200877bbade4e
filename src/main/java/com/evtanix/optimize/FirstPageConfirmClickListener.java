/*
 * On a confirm tap, notifies the modal manager singleton first and then cancels the dialog; each
 * step is skipped when its target is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeFirstPage;

public class FirstPageConfirmClickListener implements View.OnClickListener {

	final HkUsTradeFirstPage page;
	final Dialog dialog;

	public FirstPageConfirmClickListener(HkUsTradeFirstPage instance,
			Dialog targetDialog) {
		page = instance;
		dialog = targetDialog;
	}

	@Override
	public void onClick(View ignored_view) {
		ModalManager manager = ModalManager.getInstance();
		if (manager != null) {
			// onConfirm runs before cancel, so the manager acts while the dialog is still showing.
			manager.onConfirm();
		}

		if (dialog != null) {
			dialog.cancel();
		}

	}

}
