/*
 * Dialog button handler that dismisses its dialog first and then dispatches RequestPacket(0,
 * 5027), ignoring the button index.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

public class XiNanDismissEventListener implements DialogInterface.OnClickListener{
	public XiNanDismissEventListener(JDZWysjXiNan host) {
		this.host = host;
	}


	final JDZWysjXiNan host;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
		RequestDispatcher.submitTask(new RequestPacket(0, 5027));
	}
	
}
