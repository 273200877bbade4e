package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.ZijinDetailQuery;

/**
 * Re-sends request 2611 each time the alert closes.
 */
class ZijinDetailRequeryDismissListener implements DialogInterface.OnDismissListener {
	final AlertDialogRunnable owner;

	ZijinDetailRequeryDismissListener(AlertDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		RequestDispatcher.requestDataB(2611,
				ZijinDetailQuery.getRequestParam(owner.query));
	}
}
