/*
 * Runnable that shows the no-record string resource as a long toast. The text is looked up through
 * the component's own resources, and the toast uses the component's context.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 无记录提醒气泡
 *
 */
public class BookableSecuritiesNoRecordToast implements Runnable {
	final RzrqZrtYyjeBookableSecurities securities;
	
	public BookableSecuritiesNoRecordToast(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities) {
		this.securities = rzrqZrtYyjeBookableSecurities;
	}

	@Override
	public void run() {
		Toast.makeText(securities.getContext(), securities.getResources()
				.getString(R.string.no_record_return), Toast.LENGTH_LONG).show();
	}

}
