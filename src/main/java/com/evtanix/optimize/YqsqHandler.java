/*
 * Routes messages for the WeituoMicroloanYqsq page by their what code. The codes cover data
 * replies, the login-first toast, an alert when there is no loan, and two ways of sending the
 * extension request. Any code outside 1 to 5 is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanYqsq;
import com.evtanix.plat.android.HongtaSecurity.R;

public class YqsqHandler extends Handler {
	final WeituoMicroloanYqsq page;

	public YqsqHandler(WeituoMicroloanYqsq page) {
		// The no-argument super() binds the handler to the Looper of the thread that creates it.
		super();
		this.page = page;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
		    break;
		case 1:
		    // A reply whose obj is not a FundResponse is dropped.
		    if (message.obj instanceof FundResponse)
		        WeituoMicroloanYqsq.handleReply(page, (FundResponse) message.obj);
		break;
		
		case 2:
		    ToastMaker.makeText(page.getContext(), page.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
		break;
		
		case 3:
		    // Code 3 sends the request for the current loan with both product and period null.
		    // Code 5 sends it with the selected product and the extension period.
		    WeituoMicroloanYqsq.sendExtensionRequest(page, WeituoMicroloanYqsq.getCurrentLoan(page), null, null);
		break;
		
		case 4:
		    // Code 4 only shows an alert and sends no request.
		    page.showAlter("您暂无任何借款，无需申请延期");
		break;
		
		case 5:
		    WeituoMicroloanYqsq.sendExtensionRequest(page, WeituoMicroloanYqsq.getCurrentLoan(page), WeituoMicroloanYqsq.getSelectedProduct(page), WeituoMicroloanYqsq.getExtensionPeriod(page));
		break;
		}
	}

}
