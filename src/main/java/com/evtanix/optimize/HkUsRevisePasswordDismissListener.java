package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsRevisePassword;

/**
 * Dismiss callback bound to a password editor. Dismissal changes no editor state here.
 */
public class HkUsRevisePasswordDismissListener implements DialogInterface.OnDismissListener {

	final HkUsRevisePassword pwdEditor;

	public HkUsRevisePasswordDismissListener(HkUsRevisePassword instance) {
		pwdEditor = instance;
	}

	@Override
	public void onDismiss(DialogInterface dialog_ignored) {

	}

}
