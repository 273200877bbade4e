/*
 * Defers the password screen's handleResult: the screen and two key strings are fixed at
 * construction and passed through unchanged when run, on whichever thread this runnable is posted
 * to.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsRevisePassword;

public class RevisePasswordRunnable implements Runnable {
	
	final String srcKey;
	final String newKey;
	
	final HkUsRevisePassword pwdEditor;
	
	public RevisePasswordRunnable(HkUsRevisePassword instance, String src_key_string,
			String new_key_string) {
		pwdEditor = instance;
		srcKey = src_key_string;
		newKey = new_key_string;
	}

	@Override
	public void run() {
		HkUsRevisePassword.handleResult(pwdEditor, srcKey, newKey);
	}

}
