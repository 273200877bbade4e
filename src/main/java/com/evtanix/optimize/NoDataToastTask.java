/*
 * Shows the no_data_return string resource as a Toast.LENGTH_LONG message in the context of the
 * given MicroloanDrwt whenever the task runs.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.microloan.MicroloanDrwt;
import com.evtanix.plat.android.HongtaSecurity.R;

public class NoDataToastTask implements Runnable {

	final MicroloanDrwt drwt;

	public NoDataToastTask(MicroloanDrwt microloanDrwt) {
		drwt = microloanDrwt;
	}

	@Override
	public void run() {
		Toast.makeText(drwt.getContext(), R.string.no_data_return, Toast.LENGTH_LONG).show();
	}

}
