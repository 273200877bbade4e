/*
 * Runnable that shows the component's tip message as a long Android toast. The text is read when
 * the runnable runs, not when it is created, so the latest tip is shown.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 提示气泡
 *
 */
public class BookableSecuritiesMessageToast implements Runnable {
	final RzrqZrtYyjeBookableSecurities securities;
	
	public BookableSecuritiesMessageToast(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities) {
		this.securities = rzrqZrtYyjeBookableSecurities;
	}

	@Override
	public void run() {
		Toast.makeText(securities.getContext(),
				RzrqZrtYyjeBookableSecurities.getTipMessage(securities),
				Toast.LENGTH_LONG).show();
	}

}
