/*
 * Handles a button of a message dialog on the WeituoMicroloanbfjczy page. When built with code
 * 3008 it first asks the page to refresh; with any code it then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanbfjczy;

public class MicroloanbfjczyConfirmListener implements DialogInterface.OnClickListener {
	final WeituoMicroloanbfjczy page;
	final int code;
	public MicroloanbfjczyConfirmListener(WeituoMicroloanbfjczy page, int code) {
		this.page = page;
		this.code = code;
	}
	
	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		if (this.code == 3008) {
			WeituoMicroloanbfjczy.requestRefresh(page);
		}
		paramDialogInterface.dismiss();
		
	}

}
