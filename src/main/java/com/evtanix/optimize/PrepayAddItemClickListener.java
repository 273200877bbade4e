/*
 * Handles a click in the RzrqPrepayAdd popup menu by passing the clicked position to
 * onMenuItemSelected and then dismissing the popup window.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepayAdd;

public class PrepayAddItemClickListener implements ComponentContainerListener {

	final RzrqPrepayAdd addView;

	public PrepayAddItemClickListener(RzrqPrepayAdd addView) {
		super();
		this.addView = addView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id, int resId) {
		RzrqPrepayAdd.onMenuItemSelected(this.addView, position);
		// The selection is handled first, while the popup reference is still set, and the window
		// is dismissed afterwards.
		RzrqPrepayAdd.getPopupWindow(this.addView).dismiss();
	}
}
