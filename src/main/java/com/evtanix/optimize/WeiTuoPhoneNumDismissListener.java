/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.WeiTuoPhoneNumVerify;

public class WeiTuoPhoneNumDismissListener implements DialogInterface.OnClickListener {
	final WeiTuoPhoneNumVerify owner;
	
	public WeiTuoPhoneNumDismissListener(WeiTuoPhoneNumVerify owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
