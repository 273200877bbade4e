/*
 * On dialog dismissal, makes the component's select button clickable again, so a button made
 * unclickable while the dialog showed can be pressed again.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * 对话框关闭后恢复按钮可点击
 *
 */
public class AppointSecuritiesDismissListener implements
		DialogInterface.OnDismissListener {
	final RzrqZrtYyjrAppointSecurities securities;
	
	public AppointSecuritiesDismissListener(
			RzrqZrtYyjrAppointSecurities rzrqZrtYyjrAppointSecurities) {
		this.securities = rzrqZrtYyjrAppointSecurities;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The null check skips the step when the component has no select button.
		if (RzrqZrtYyjrAppointSecurities.getSelectButton(securities) != null) {
			RzrqZrtYyjrAppointSecurities.getSelectButton(securities).setClickable(true);
		}
		
	}

}
