/*
 * Dialog button listener that dismisses whichever dialog delivered the click, whatever button was
 * pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqDismissListener implements DialogInterface.OnClickListener {
	final RzrqJcBdq bdq;

	public JcBdqDismissListener(RzrqJcBdq bdq) {
		super();
		this.bdq = bdq;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
