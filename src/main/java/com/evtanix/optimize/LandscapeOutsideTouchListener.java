/*
 * Dismisses the landscape table's popup window when a touch lands outside it. It returns false, so
 * the touch is never consumed and other handlers still see it.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.hangqing.HangQingSelfcodeTableLandscape;

// Touch outside -> dismiss
public class LandscapeOutsideTouchListener implements View.OnTouchListener {
	final HangQingSelfcodeTableLandscape landscape;
	
	public LandscapeOutsideTouchListener(HangQingSelfcodeTableLandscape landscape) {
	    this.landscape = landscape;
	}
	
	@Override
	public boolean onTouch(View view,
			MotionEvent event) {
		// 4 is MotionEvent.ACTION_OUTSIDE
		if (event.getAction() == 4)
			HangQingSelfcodeTableLandscape.getPopupWindow(landscape).dismiss();
		return false;
	}
}
