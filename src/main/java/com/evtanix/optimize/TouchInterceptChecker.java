/*
 * Callback deciding from a MotionEvent whether to intercept the touch.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;

public abstract interface TouchInterceptChecker {
	public abstract boolean isNeedInterceptTouchEvent(MotionEvent paramMotionEvent);
}
