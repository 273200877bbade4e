/*
 * Applies results to a CNJJfhfs page on the thread of the handler's Looper, chosen by msg.what: 1
 * shows funds, 2 shows a mode reply, 3 shows a login-first toast and 4 resets the fund fields.
 * Other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.cnjj.CNJJfhfs;
import com.evtanix.plat.android.HongtaSecurity.R;

public class FundPageHandler extends Handler {

	final CNJJfhfs page;
	
	
	public FundPageHandler(CNJJfhfs page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// For code 1 obj must be a FundResponse, and for code 2 a CtrlDataReply, or the cast
			// throws.
			CNJJfhfs.showFunds(page, (FundResponse) msg.obj);
			break;
		case 2:
			CNJJfhfs.showMode(page, (CtrlDataReply) msg.obj);
			break;
		case 3:
			ToastMaker toaster = ToastMaker.makeText(page.getContext(),
					page.getContext().getResources().getString(R.string.login_first),
					4000, 1);
			toaster.show();
			break;
		case 4:
			CNJJfhfs.getCodeView(page).setText("");
			CNJJfhfs.getModeView(page).setText("");
			CNJJfhfs.getNameView(page).setText("请选择基金");
			// The reset leaves index 0, no current fund, and the choose-fund prompt in the name
			// view.
			CNJJfhfs.setFundIndex(page, 0);
			CNJJfhfs.setCurrentFund(page, (FundInfo) null); //当前基金
			break;
		default:
			break;
		}
	}
	
}
