/*
 * Refreshes the withdrawals list when a reply dialog closes, but only if its action code was
 * REPLY_DONE or REPLY_REFUSED. Any other code, or a null adapter, leaves the list alone.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WithDrawals;

class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
	
	final WithDrawalsReplyDialogRunnable parent;
	
	RefreshOnDismissListener(WithDrawalsReplyDialogRunnable parent){
		this.parent = parent;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if ((WithDrawals.REPLY_DONE == parent.actionCode)
				|| (WithDrawals.REPLY_REFUSED == parent.actionCode)) {
			if (parent.owner.simpleListAdapter != null) {
				// Both branches refresh. A count of 1 or less, such as one row left, also runs
				// handleEmptyList.
				if (parent.owner.simpleListAdapter.getCount() > 1) {
					parent.owner.refreshRequest();
				} else {
					parent.owner.refreshRequest();
					WithDrawals.handleEmptyList(parent.owner);
				}
			}
		}
	}

}
