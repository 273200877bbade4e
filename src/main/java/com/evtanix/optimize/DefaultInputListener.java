/*
 * No-op InputEventListener. The key and touch callbacks return false, so the event is not
 * consumed, and the others do nothing, so a subclass can override only the callbacks it needs.
 */
package com.evtanix.optimize;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class DefaultInputListener implements InputEventListener {

	public void onEditClick(View edit) {}

	public void onEditFocusChanged(View view, boolean isFocus) {}

	public boolean onEditKey(View view, int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onEditTouch(View view, MotionEvent event) {
		return false;
	}

	public void onImeAction(int keyCode, View view) {}

	public void onDrag(int state, View view, int[] pos) {}
	
}
