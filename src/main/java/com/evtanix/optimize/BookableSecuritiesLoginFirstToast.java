/*
 * Runnable that shows the app's login-first string resource through ToastMaker, with the arguments
 * 4000 and 1. The component's context is used both to look up the text and to show it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 请先登录的提示
 *
 */
public class BookableSecuritiesLoginFirstToast implements Runnable {
	final RzrqZrtYyjeBookableSecurities securities;
	
	public BookableSecuritiesLoginFirstToast(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities) {
		this.securities = rzrqZrtYyjeBookableSecurities;
	}

	@Override
	public void run() {
		ToastMaker.makeText(securities.getContext(), 
				securities.getContext().getResources().getString(R.string.login_first),
				4000, 1).show();
	}

}
