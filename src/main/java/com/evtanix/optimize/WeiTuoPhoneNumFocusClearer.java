/*
 * When run, clears focus from the owner's phone number input and then from its code input.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.WeiTuoPhoneNumVerify;

public class WeiTuoPhoneNumFocusClearer implements Runnable {
	final WeiTuoPhoneNumVerify owner;
	
	public WeiTuoPhoneNumFocusClearer(WeiTuoPhoneNumVerify owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WeiTuoPhoneNumVerify.getPhoneNumberInput(owner).clearFocus();
		WeiTuoPhoneNumVerify.getCodeInput(owner).clearFocus();
	}

}
