/*
 * Hides the page's keyboard on every touch and returns false, so the view still handles the touch
 * as usual.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsg;

public class FieldTouchListener implements View.OnTouchListener {

	final CNJJjjsg page;
	
	
	public FieldTouchListener(CNJJjjsg page) {
		this.page = page;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		CNJJjjsg.hideKeyboard(page);
		return false;
	}

}
