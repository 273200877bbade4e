/*
 * Callback that PayHelper.notifySuccess invokes after a payment result reports success.
 */
package com.evtanix.optimize;

public interface PaySuccessListener2 {
	
	void notifyPaySuccess();
}
