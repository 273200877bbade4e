package com.evtanix.optimize;

/**
 * Single-method callback that receives one int result.
 */
public interface ResultCallback {
	void onResult(int value);
}
