/*
 * Runnable that shows the no_record_return string as a long toast, reading the text from the
 * form's resources and showing it in the form's context.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;
import com.evtanix.plat.android.HongtaSecurity.R;

public class JcBdqNoRecordToast implements Runnable {
	final RzrqJcBdq bdq;

	public JcBdqNoRecordToast(RzrqJcBdq bdq) {
		super();
		this.bdq = bdq;
	}

	@Override
	public void run() {
		Toast.makeText(bdq.getContext(),
				bdq.getResources().getString(R.string.no_record_return), Toast.LENGTH_LONG)
				.show();
	}

}
