/*
 * Tells the WeituoMicroloanBcxq adapter that its item array changed so the list redraws; it does
 * nothing while the adapter is null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanBcxq;

public class WeituoBcxqNotifyTask implements Runnable {

	final WeituoMicroloanBcxq bcxq;

	public WeituoBcxqNotifyTask(WeituoMicroloanBcxq microloanBcxq) {
		bcxq = microloanBcxq;
	}

	@Override
	public void run() {
		if (WeituoMicroloanBcxq.getAdapter(bcxq) != null) {
			WeituoMicroloanBcxq.getAdapter(bcxq).notifyDataSetChanged();
		}
	}

}
