/*
 * Dialog button handler that only closes the dialog it was clicked in; the button index is not
 * consulted.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

public class XiNanDismissListener implements DialogInterface.OnClickListener{
	public XiNanDismissListener(JDZWysjXiNan host) {
		this.host = host;
	}


	final JDZWysjXiNan host;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}
	
}
