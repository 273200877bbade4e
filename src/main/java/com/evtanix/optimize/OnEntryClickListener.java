/*
 * Shared click listener for registered fields. It tells the event listener first, then opens the
 * keyboard popup or moves it to the clicked field. Clicks on views that are not EditText are
 * ignored.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.EditText;

class OnEntryClickListener implements View.OnClickListener {
	final InputFieldManager host;
	
	OnEntryClickListener(InputFieldManager host) {
		super();
		this.host = host;
	}
	
	@Override
	public void onClick(View view) {
		if(view instanceof EditText){
			EditText editText = (EditText) view;
			if(host.eventListener != null){
				host.eventListener.onEditClick(editText);
			}
			host.showKeyboardFor(editText);
		}
	}
	
}
