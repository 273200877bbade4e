/*
 * Dialog button listener whose behaviour is chosen by an action code given at construction. Code 1
 * clears the component's focus. Code 2 clears it, then moves focus to the component's focus view.
 * Any other code does nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * 按对话框类型处理按钮点击
 * 
 */
public class AppointSecuritiesDialogButtonListener implements
		DialogInterface.OnClickListener {
	final int action;
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointSecuritiesDialogButtonListener(
			RzrqZrtYyjrAppointSecurities rzrqZrtYyjrAppointSecurities, int flag) {
		this.securities = rzrqZrtYyjrAppointSecurities;
		this.action = flag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (this.action) {
		case 1:
			securities.clearFocus();
			break;
		case 2:
			securities.clearFocus();
			// Focus is cleared first, so the request always starts from an unfocused component.
			RzrqZrtYyjrAppointSecurities.getFocusView(securities).requestFocus();
			break;
		default:
			break;
		}
	}

}
