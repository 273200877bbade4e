/*
 * The success flag is fixed at construction, so each listener always submits the same request id.
 * A null dialog skips the dismiss, but the request is still sent.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.HkStockPermissionOpenAfter;

/**
 * Closes the result dialog first, then dispatches RequestPacket 0xC6C on success or 0xD50 otherwise.
 */
public class AfterOpenClickListener implements View.OnClickListener {
	
	final HkStockPermissionOpenAfter after;
	
	final Dialog dialog;
	
	final boolean success;
	
	public AfterOpenClickListener(HkStockPermissionOpenAfter after,
			Dialog dialog, boolean success) {
		super();
		this.after = after;
		this.dialog = dialog;
		this.success = success;
	}

	@Override
	public void onClick(View v) {
		if (null != dialog) {
			dialog.dismiss();
		}
		// A new RequestPacket is built on every click, so repeated clicks submit repeated
		// requests.
		int requetId = success ? 0xC6C : 0xD50;
		RequestPacket hkpermission = new RequestPacket(0, requetId);
		RequestDispatcher.submitTask(hkpermission);
	}

}
