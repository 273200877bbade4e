/*
 * Callback that the confirm dialog runs when OK is pressed.
 */
package com.evtanix.optimize;

public interface ConfirmCallback {

	void onConfirm();
	
}
