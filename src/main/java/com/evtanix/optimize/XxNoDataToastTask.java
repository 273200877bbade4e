package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJXX;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Runnable that shows a long toast with the no-data string resource in the owner's context.
 */
public class XxNoDataToastTask implements Runnable {
	final JjphywJJXX owner;

	public XxNoDataToastTask(JjphywJJXX owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(owner.getContext(),
				R.string.no_data_return, Toast.LENGTH_LONG).show();
	}
}
