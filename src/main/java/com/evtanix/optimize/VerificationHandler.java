/*
 * Runs UI steps for MicroLoanVerification: it loads the saved HTML file, shows result dialogs with
 * a confirm listener, a retry listener or none, and calls the page's displayAnswer script. For
 * every code except 1, a message whose payload is null is dropped.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanVerification;

public class VerificationHandler extends Handler {

	final MicroLoanVerification verification;

	private VerificationHandler(MicroLoanVerification loanVerification) {
		verification = loanVerification;
	}

	public VerificationHandler(MicroLoanVerification loanVerification, VerificationFileWriter writer) {
		this(loanVerification);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Rebuilds the path that VerificationFileWriter wrote to, getFilesDir plus the HTML
			// file name, as a file URL.
			String url = "file://" + verification.getContext().getFilesDir() + "/"
				+ MicroLoanVerification.getHtmlFileName(verification);
			MicroLoanVerification.getWebView(verification).loadUrl(url);
			break;

		case 2:
			if (msg.obj != null) {
				VerificationConfirmListener listener = new VerificationConfirmListener(verification);
				verification.showRetMsgDialog((String) msg.obj, listener);
			}
			break;

		case 3:
			if (msg.obj != null) {
				String[] params = (String[]) msg.obj;
				// The first two entries go into the script call unquoted, so {"3","2"} becomes
				// javascript:displayAnswer(3,2); any further entries are ignored.
				if (params.length >= 2) {
					MicroLoanVerification.getWebView(verification).loadUrl(
						"javascript:displayAnswer(" + params[0] + "," + params[1] + ")");
				}
			}
			break;

		case 4:
			if (msg.obj != null) {
				VerificationRetryListener retryListener = new VerificationRetryListener(verification);
				verification.showRetMsgDialog((String) msg.obj, retryListener);
			}
			break;

		case 5:
			if (msg.obj != null) {
				verification.showRetMsgDialog((String) msg.obj, null);
			}
			break;

		default:
			break;
		}
	}

}
