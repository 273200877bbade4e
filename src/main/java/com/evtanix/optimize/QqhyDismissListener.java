/*
 * Forwards a dismiss to the popup's listener with dismissReason unless that reason is 0, then
 * restores the default reason 1 for the next dismiss.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

class QqhyDismissListener implements PopupWindow.OnDismissListener {
	final QqhyPopupWindow popup;
	
	QqhyDismissListener(QqhyPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismiss() {
		if (popup.dismissReason != 0) {
			popup.notifyDismiss(popup.dismissReason);
		}
		popup.dismissReason = 1;
	}

}
