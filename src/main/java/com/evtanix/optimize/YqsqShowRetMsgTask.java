/*
 * Shows the page's result-message dialog, passing the response's getUrl value as the first
 * argument and its count as the second.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanYqsq;

public class YqsqShowRetMsgTask implements Runnable {
	final WeituoMicroloanYqsq page;
	final MessageResponse result;
	public YqsqShowRetMsgTask(WeituoMicroloanYqsq page, MessageResponse result) {
		this.page = page;
		this.result = result;
	}
	@Override
	public void run() {
		page.showRetMsgDialog(result.getUrl(), result.getCount());
	}

}
