/*
 * Switches WeituoMicroloanBcxq to its loading state: the loading view is shown and the result view
 * is hidden, the reverse of WeituoBcxqShowResultTask.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanBcxq;

public class WeituoBcxqShowLoadingTask implements Runnable {

	final WeituoMicroloanBcxq bcxq;

	public WeituoBcxqShowLoadingTask(WeituoMicroloanBcxq microloanBcxq) {
		bcxq = microloanBcxq;
	}

	@Override
	public void run() {
		WeituoMicroloanBcxq.getLoadingView(bcxq).setVisibility(View.VISIBLE);
		WeituoMicroloanBcxq.getResultView(bcxq).setVisibility(View.GONE);
	}

}
