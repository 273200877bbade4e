/*
 * Shows a long toast (duration 1 is Toast.LENGTH_LONG) saying no data came back, using the history
 * screen's context.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.dyh.DYHZjlscxransferHistory;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HistoryNoDataToastTask implements Runnable {
	final DYHZjlscxransferHistory history;

	public HistoryNoDataToastTask(DYHZjlscxransferHistory history) {
		this.history = history;
	}

	@Override
	public void run() {
		Toast.makeText(history.getContext(), R.string.no_data_return, 1).show();
	}
}
