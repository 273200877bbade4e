/*
 * When the RzrqPrepay popup window is dismissed, empties the popup list's data and sets the stored
 * popup reference to null, so the view no longer holds the closed window.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepay;

public class PrepayDismissListener implements PopupWindow.OnDismissListener {

	final RzrqPrepay prepay;
	
	public PrepayDismissListener(RzrqPrepay prepay) {
		super();
		this.prepay = prepay;
	}

	/* (non-Javadoc)
	 * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
	 */
	@Override
	public void onDismiss() {
		RzrqPrepay.getPopupListView(this.prepay).clearData();
		RzrqPrepay.setPopupWindow(this.prepay, null);
	}
}
