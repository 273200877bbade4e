/*
 * Dialog button handler that closes the dialog and then submits a 5027 event request, whichever
 * button was pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

public class XiNanDismissEventClickListener implements DialogInterface.OnClickListener{
	public XiNanDismissEventClickListener(JDZWysjXiNan host) {
		this.host = host;
	}


	final JDZWysjXiNan host;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
		RequestDispatcher.submitTask(new RequestPacket(0, 5027));
	}
}
