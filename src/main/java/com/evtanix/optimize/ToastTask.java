/*
 * Shows the given text in a dialog through DialogUtils, using the result screen's context.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCRiskTestResult;

public class ToastTask implements Runnable {
	final OTCRiskTestResult result;

	final String text;


	/**
	 * @param text  提示内容
	 */
	public ToastTask(OTCRiskTestResult owner, String text) {
		result = owner;
		this.text = text;
	}

	@Override
	public void run() {
		DialogUtils.showDialog(result.getContext(), text);
	}
}
