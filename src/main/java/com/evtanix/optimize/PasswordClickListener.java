/*
 * Sends each click it receives to the password screen's static handleClick along with the clicked
 * view, so one listener can serve several buttons told apart by view.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsRevisePassword;

public class PasswordClickListener implements View.OnClickListener {


	final HkUsRevisePassword pwdEditor;

	public PasswordClickListener(HkUsRevisePassword instance) {
		pwdEditor = instance;
	}

	@Override
	public void onClick(View view) {
		HkUsRevisePassword.handleClick(pwdEditor, view);
	}


}
