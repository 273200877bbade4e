/*
 * Forwards drag callbacks from the keyboard popup to the manager's event listener, and drops them
 * when none is set.
 */
package com.evtanix.optimize;

import android.view.View;

class OnEntryDragListener implements OnDragListener {
	final InputFieldManager host;
	
	OnEntryDragListener(InputFieldManager host) {
		super();
		this.host = host;
	}
	@Override
	public void onDrag(int state, View view, int[] location) {
		if(host.eventListener != null){
			host.eventListener.onDrag(state, view, location);
		}
	}
	
}
