/*
 * Touch listener for registered fields. On every touch event it moves the cursor to the end of the
 * text. On API 14 it also hides the system keyboard when the finger lifts. The event listener
 * decides whether the touch is consumed, and the result is false when no listener is set.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class OnEntryTouchListener implements View.OnTouchListener {
	final InputFieldManager host;
	
	OnEntryTouchListener(InputFieldManager host) {
		super();
		this.host = host;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(view instanceof EditText){
			EditText editText = (EditText) view;
			// Runs for every action, not just ACTION_DOWN.
			editText.setSelection(editText.getText().length());
			if(event.getAction() == MotionEvent.ACTION_UP
					&&Build.VERSION.SDK_INT == 14) {  
	            // At API 14, disableSoftInput sets no flag on the field and only hides the
	            // keyboard once at registration, so this hides it again after each tap.
	            InputMethodManager imm = (InputMethodManager)host.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(view.getWindowToken(),  
		                InputMethodManager.HIDE_NOT_ALWAYS);  
			}  
			if(host.eventListener != null){
				return host.eventListener.onEditTouch(editText, event);
			}
		}
		return false;
	}
	
	
}
