/*
 * Builds and shows a single-choice alert dialog for the appoint-securities component. The items,
 * the preselected index and the selection listener all come from static accessors on that
 * component. As a Runnable, it can be posted and shown later.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * 弹出可选单选项对话框
 */
public class AppointSecuritiesChoiceDialogRunner implements Runnable {
	final RzrqZrtYyjrAppointSecurities securities;
	
	public AppointSecuritiesChoiceDialogRunner(
			RzrqZrtYyjrAppointSecurities rzrqZrtYyjrAppointSecurities) {
		securities = rzrqZrtYyjrAppointSecurities;
	}

	@Override
	public void run() {
		// The component's context supplies the window the dialog is shown in.
		AlertDialog.Builder builder = new AlertDialog.Builder(securities.getContext());
		builder.setSingleChoiceItems(
				RzrqZrtYyjrAppointSecurities.getChoiceItems(),
				RzrqZrtYyjrAppointSecurities.getCheckedIndex(securities),
				RzrqZrtYyjrAppointSecurities.getChoiceListener(securities));
		builder.show();
	}

}
