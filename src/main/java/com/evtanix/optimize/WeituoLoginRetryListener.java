/*
 * Dialog button handler that logs the user out through AccountManager and may then dispatch a
 * follow-up request keyed by the error code it was built with.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.PagenaviWeituoLoginXiNan;

public class WeituoLoginRetryListener implements DialogInterface.OnClickListener{
	
	public WeituoLoginRetryListener(PagenaviWeituoLoginXiNan host, int errorCode) {
		this.host = host;
		this.errorCode = errorCode;
	}

	final PagenaviWeituoLoginXiNan host;
	final int errorCode;
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		AccountManager.getInstance().clearLogin();
		// Example: errorCode 3061 or 0 stops after the logout, while errorCode 1234 also submits
		// RequestPacket(0, 1234).
		if (3061 != errorCode &&
				0 != errorCode) {
			RequestDispatcher.submitTask(new RequestPacket(0, errorCode));
		}
	}

}
