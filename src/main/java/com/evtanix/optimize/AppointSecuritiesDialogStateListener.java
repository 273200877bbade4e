/*
 * When a dialog is dismissed, writes 0 under the component's dialog-state key through the
 * dispatcher's common service. Because OnDismissListener fires for every kind of dismissal, the
 * value is reset whether the dialog closed by a button, the back key or code.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * 对话框关闭后保存状态
 *
 */
public class AppointSecuritiesDialogStateListener implements
		DialogInterface.OnDismissListener {
	final RzrqZrtYyjrAppointSecurities securities;
	
	public AppointSecuritiesDialogStateListener(
			RzrqZrtYyjrAppointSecurities rzrqZrtYyjrAppointSecurities) {
		securities = rzrqZrtYyjrAppointSecurities;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		RequestDispatcher.getCommService().saveInt(RzrqZrtYyjrAppointSecurities.getDialogStateKey(), 0);
	}
}
