/*
 * Runnable that shows the form's error message in a long toast; the message is read when the task
 * runs, not when it is built.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqErrorToast implements Runnable {
	final RzrqJcBdq bdq;

	public JcBdqErrorToast(RzrqJcBdq bdq) {
		super();
		this.bdq = bdq;
	}

	@Override
	public void run() {
		Toast.makeText(bdq.getContext(), RzrqJcBdq.getErrorMessage(bdq),
				Toast.LENGTH_LONG).show();
	}

}
