/*
 * OK-button listener for the nonuser alert: closes the dialog, then passes the alert runnable's
 * owner to WeiTuoLoginNonuserXiNan.onAlertConfirmed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.WeiTuoLoginNonuserXiNan;

class AlertOkListener implements DialogInterface.OnClickListener {

    final XiNanNonuserAlertRunnable parent;

    AlertOkListener(XiNanNonuserAlertRunnable parent) {

	this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	// The dialog is dismissed before the confirm step runs.
	dialog.dismiss();
	WeiTuoLoginNonuserXiNan.onAlertConfirmed(parent.owner);
    }

}
