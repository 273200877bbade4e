/*
 * Switches WeituoMicroloanBcxq to its result state: the loading view is hidden and the result view
 * is shown, the reverse of WeituoBcxqShowLoadingTask.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanBcxq;

public class WeituoBcxqShowResultTask implements Runnable {

	final WeituoMicroloanBcxq bcxq;

	public WeituoBcxqShowResultTask(WeituoMicroloanBcxq microloanBcxq) {
		bcxq = microloanBcxq;
	}

	@Override
	public void run() {
		WeituoMicroloanBcxq.getLoadingView(bcxq).setVisibility(View.GONE);
		WeituoMicroloanBcxq.getResultView(bcxq).setVisibility(View.VISIBLE);
	}

}
