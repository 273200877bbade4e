/*
 * Dialog button handler whose click just dismisses the dialog it came from, with no request or
 * state change.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

public class XiNanDismissOnlyListener implements DialogInterface.OnClickListener{
	public XiNanDismissOnlyListener(JDZWysjXiNan host) {
		this.host = host;
	}


	final JDZWysjXiNan host;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}
	
}
