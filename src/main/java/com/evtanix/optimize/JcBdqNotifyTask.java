/*
 * Runnable that tells the form's list adapter its data changed, and does nothing while the adapter
 * is null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqNotifyTask implements Runnable {
	final RzrqJcBdq bdq;

	public JcBdqNotifyTask(RzrqJcBdq bdq) {
		super();
		this.bdq = bdq;
	}

	@Override
	public void run() {
		if (bdq.simpleListAdapter != null) {
			bdq.simpleListAdapter.notifyDataSetChanged();
		}
	}

}
