/*
 * Dismisses the calling dialog whichever button was pressed; nothing is passed on to the
 * WeituoMicroloanYqsq page.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanYqsq;

public class YqsqDialogDismissListener implements DialogInterface.OnClickListener {
	final WeituoMicroloanYqsq page;

	public YqsqDialogDismissListener(WeituoMicroloanYqsq page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
