/*
 * Callback run when a popup window closes, given an int index from the caller.
 */
package com.evtanix.optimize;

public abstract interface PopWindowDismissListener {
	public abstract void onPopWindowDismiss(int index);
}
