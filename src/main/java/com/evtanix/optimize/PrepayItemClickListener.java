/*
 * Handles a click in the RzrqPrepay popup menu by passing the clicked position to
 * onMenuItemSelected and then dismissing the popup window.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepay;

public class PrepayItemClickListener implements ComponentContainerListener {

	final RzrqPrepay prepay;

	public PrepayItemClickListener(RzrqPrepay prepay) {
		super();
		this.prepay = prepay;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id, int resId) {
		RzrqPrepay.onMenuItemSelected(this.prepay, position);
		// The popup is dismissed after the selection is handled, while its reference is still set.
		RzrqPrepay.getPopupWindow(this.prepay).dismiss();
	}
}
