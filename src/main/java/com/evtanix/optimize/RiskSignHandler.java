/*
 * Applies messages to a MicroLoanRiskAndSign screen: what 1 shows the payload as text or loads it
 * in the WebView, 2 opens a result dialog, and 3 opens a dialog with a
 * RiskSignCancelClickListener. Any other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanRiskAndSign;

public class RiskSignHandler extends Handler {

	final MicroLoanRiskAndSign riskSign;

	private RiskSignHandler(MicroLoanRiskAndSign loanRiskAndSign) {
		riskSign = loanRiskAndSign;
	}

	public RiskSignHandler(MicroLoanRiskAndSign loanRiskAndSign, MicroloanPlaceholder access) {
		this(loanRiskAndSign);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg != null) {
				// isWebContent picks the view and the other one is hidden, so only one is visible
				// at a time; msg.obj must be a String in every branch.
				if (!MicroLoanRiskAndSign.isWebContent(riskSign)) {
					MicroLoanRiskAndSign.getTextLayout(riskSign).setVisibility(View.VISIBLE);
					MicroLoanRiskAndSign.getWebView(riskSign).setVisibility(View.GONE);
					MicroLoanRiskAndSign.getTextView(riskSign).setText((String) msg.obj);
				} else {
					MicroLoanRiskAndSign.getTextLayout(riskSign).setVisibility(View.GONE);
					MicroLoanRiskAndSign.getWebView(riskSign).setVisibility(View.VISIBLE);
					MicroLoanRiskAndSign.getWebView(riskSign).loadUrl((String) msg.obj);
				}
			}
			break;

		case 2:
			riskSign.showRetMsgDialog((String) msg.obj);
			break;

		case 3:
			riskSign.showMsgDialog((String) msg.obj, new RiskSignCancelClickListener(riskSign));
			break;

		default:
			break;
		}
	}

}
