/*
 * Dialog button handler for the page-navigation screen that closes the clicked dialog and does
 * nothing else, whichever button fired.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.PagenaviJDZXiNan;

public class XiNanPagenaviDismissListener implements DialogInterface.OnClickListener{
	public XiNanPagenaviDismissListener(PagenaviJDZXiNan host) {
		this.host = host;
	}


	final PagenaviJDZXiNan host;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}
	
}
