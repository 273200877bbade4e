package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.bjhg.TransactionPage;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Posted to show the no-record notice from the page's resources as a toast.
 */
public class TransactionPageNoRecordToastRunnable implements Runnable {

	final TransactionPage page;
	
	public TransactionPageNoRecordToastRunnable(TransactionPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		Toast.makeText(page.getContext(), page.getResources().getString(R.string.no_record_return), Toast.LENGTH_LONG).show();	
	}

}
