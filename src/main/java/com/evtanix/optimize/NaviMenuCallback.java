/*
 * Receives the two navigation tab clicks in place of their default requests.
 */
package com.evtanix.optimize;

public interface NaviMenuCallback {
	public void onAGClick();
	public void onGMGClick();
}
