/*
 * Dialog button listener that closes the dialog whose button was pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * 点击后关闭对话框
 *  
 */
public class AppointSecuritiesDialogDismissListener implements
		DialogInterface.OnClickListener {
	final RzrqZrtYyjrAppointSecurities securities;
	
	public AppointSecuritiesDialogDismissListener(RzrqZrtYyjrAppointSecurities rzrqZrtYyjrAppointSecurities) {
		securities = rzrqZrtYyjrAppointSecurities;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so positive, negative and neutral buttons all behave
		// alike.
		dialog.dismiss();
	}

}
