/*
 * Forwards focus changes of EditText views to the event listener, then opens the popup or moves it
 * to a field when that field gains focus. Losing focus leaves the popup as it is.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.EditText;

class OnEntryFocusChangeListener implements View.OnFocusChangeListener {
	final InputFieldManager host;
	
	OnEntryFocusChangeListener(InputFieldManager host) {
		super();
		this.host = host;
	}
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(view instanceof EditText){
			EditText editText = (EditText) view;
			if(host.eventListener != null){
				host.eventListener.onEditFocusChanged(editText, hasFocus);
			}
			if(hasFocus){
				host.showKeyboardFor(editText);
			}
		}
	}
	
	
}
