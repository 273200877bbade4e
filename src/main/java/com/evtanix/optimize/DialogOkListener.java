package com.evtanix.optimize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;
import com.evtanix.android.weituo.component.hkstock.HKStockFirstPage;

/**
 * Only closes the dialog.
 * Built for a ShowRepurchaseConfirmRunnable it is the dialog's OK button, which confirms the
 * repurchase first; built for an HKStockFirstPage it is the OK button of the result dialog.
 */
public class DialogOkListener implements DialogInterface.OnClickListener, View.OnClickListener {

	final PushMessageListHandler handler;
    final ShowRepurchaseConfirmRunnable owner;
    final HKStockFirstPage page;
    final Dialog dialog;

	DialogOkListener(PushMessageListHandler handler) {
		this.handler = handler;
		this.owner = null;
		this.page = null;
		this.dialog = null;
	}

    DialogOkListener(ShowRepurchaseConfirmRunnable owner, Dialog dialog) {
        this.handler = null;
        this.owner = owner;
        this.page = null;
        this.dialog = dialog;
    }

    public DialogOkListener(HKStockFirstPage page, Dialog dialog) {
        this.handler = null;
        this.owner = null;
        this.page = page;
        this.dialog = dialog;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

    @Override
    public void onClick(View view) {
        // The confirm call runs first; the dialog closes only after it returns.
        if (owner != null) {
            HbjjWtChedan.confirmRepurchase(owner.chedan);
        }
        dialog.dismiss();
    }
}
