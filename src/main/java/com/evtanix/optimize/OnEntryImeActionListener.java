/*
 * Forwards IME actions from the popup to the manager's event listener, and drops them when none is
 * set.
 */
package com.evtanix.optimize;

import android.view.View;

class OnEntryImeActionListener implements OnImeActionListener {
	final InputFieldManager host;
	
	OnEntryImeActionListener(InputFieldManager host) {
		super();
		this.host = host;
	}
	@Override
	public void onImeAction(int keyCode, View view) {
		if(host.eventListener != null){
			host.eventListener.onImeAction(keyCode, view);
		}
	}
	
}
