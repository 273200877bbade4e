package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsRevisePassword;

/**
 * A click closes the dialog passed in at construction and has no other effect. The clicked view is
 * ignored.
 */
public class HkUsRevisePasswordOkClickListener implements View.OnClickListener {

	final HkUsRevisePassword pwdEditor;
	final Dialog dialog;

	public HkUsRevisePasswordOkClickListener(HkUsRevisePassword instance,
			Dialog pwd_dialog) {
		pwdEditor = instance;
		dialog = pwd_dialog;
	}

	@Override
	public void onClick(View ignored_view) {
		dialog.dismiss();
	}

}
