/*
 * Dialog button handler that clears the login held by the shared AccountManager instance on any
 * click, ignoring which button or dialog fired it.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.PagenaviWeituoLoginXiNan;

public class WeituoLoginDismissListener implements DialogInterface.OnClickListener{
	
	public WeituoLoginDismissListener(PagenaviWeituoLoginXiNan host) {
		this.host = host;
	}

	final PagenaviWeituoLoginXiNan host;
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		AccountManager.getInstance().clearLogin();
	}
}
