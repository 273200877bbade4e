/*
 * Runnable that shows the login_first string from the form's resources through ToastMaker, passing
 * 4000 and 1 as its further arguments.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;
import com.evtanix.plat.android.HongtaSecurity.R;

public class JcBdqLoginToast implements Runnable {
	final RzrqJcBdq bdq;

	public JcBdqLoginToast(RzrqJcBdq bdq) {
		super();
		this.bdq = bdq;
	}

	@Override
	public void run() {
		ToastMaker
				.makeText(bdq.getContext(),
						bdq.getContext().getResources()
								.getString(R.string.login_first), 4000,
						1).show();
	}

}
