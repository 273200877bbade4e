/*
 * When the RzrqPrepayAdd popup window is dismissed, empties the popup list's data and sets the
 * stored popup reference to null, so the view no longer holds the closed window.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepayAdd;

public class PrepayAddDismissListener implements PopupWindow.OnDismissListener {

	final RzrqPrepayAdd addView;
	
	public PrepayAddDismissListener(RzrqPrepayAdd addView) {
		super();
		this.addView = addView;
	}

	/* (non-Javadoc)
	 * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
	 */
	@Override
	public void onDismiss() {
		RzrqPrepayAdd.getPopupListView(this.addView).clearData();
		RzrqPrepayAdd.setPopupWindow(this.addView, null);
	}
}
