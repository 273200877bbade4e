/*
 * Handles editor actions from the keyboard popup. When the key code is 6 and the view is a
 * registered field, it calls the popup's applyDoneAction with that field's enabled flag. After
 * release, keyboard is null and nothing happens.
 */
package com.evtanix.optimize;

import android.view.View;

class OnEntryEditorActionListener implements OnEditorActionListener {
	final InputFieldManager host;
	
	OnEntryEditorActionListener(InputFieldManager host) {
		super();
		this.host = host;
	}
	
	@Override
	public void onEditorAction(int id, int keyCode, View view) {
		if(view != null && keyCode == 6){
			if(host.keyboard != null){
				InputEntry entry = host.findEntry(view);
				if(entry != null){
					host.keyboard.applyDoneAction(entry.isEnabled());
				}
			}
		}
	}
}
