/*
 * Key listener for registered fields. A back key press hides the popup, and the event listener
 * only gets a key that did not hide it.
 */
package com.evtanix.optimize;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class OnEntryKeyListener implements View.OnKeyListener {
	final InputFieldManager host;
	
	OnEntryKeyListener(InputFieldManager host) {
		super();
		this.host = host;
	}
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean ret = false;
		if(view instanceof EditText && event != null){
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				if(keyCode == KeyEvent.KEYCODE_BACK){
					ret = host.hideKeyboard();
				}
			}
			// For example, if back is pressed while the popup is open, hideKeyboard returns true
			// and the event is consumed unseen. If the popup is closed, or the event is the key
			// release, the listener decides.
			if(!ret && host.eventListener != null){
				ret = host.eventListener.onEditKey(view, keyCode, event);
			}
		}
		return ret;
	}
	
	
}
