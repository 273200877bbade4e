/*
 * Callbacks that InputFieldManager forwards to its event listener for its fields and keyboard
 * popup. The boolean methods return whether the event is consumed.
 */
package com.evtanix.optimize;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public interface InputEventListener {
	public void onEditClick(View edit);
	public void onEditFocusChanged(View view, boolean isFocus);
	public boolean onEditKey(View view, int keyCode,
			KeyEvent event);
	public boolean onEditTouch(View view, MotionEvent event);
	public void onImeAction(int keyCode, View view);
	public void onDrag(int state, View view, int[] pos);
}
