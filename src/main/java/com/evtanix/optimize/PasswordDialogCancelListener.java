/*
 * Closes the given dialog when its cancel button is tapped.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsRevisePassword;

public class PasswordDialogCancelListener implements View.OnClickListener {
	
	final HkUsRevisePassword pwdEditor;
	final Dialog dialog;

	public PasswordDialogCancelListener(HkUsRevisePassword instance,
			Dialog easy2_dialog) {
		pwdEditor = instance;
		dialog = easy2_dialog;
	}

	@Override
	public void onClick(View ignored_view) {
		// dismiss, not cancel, so a cancel listener on the dialog does not fire.
		dialog.dismiss();
	}

}
