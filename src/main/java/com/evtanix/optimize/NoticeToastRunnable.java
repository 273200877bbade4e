/*
 * Shows the price_warning_notice7 string as a toast in the condition's context;
 * PriceWarningRequest posts it when a submit result reports success code 1.
 */
package com.evtanix.optimize;

import com.evtanix.plat.android.HongtaSecurity.R;

class NoticeToastRunnable implements Runnable {
	final PriceWarningRequest owner;
	
	NoticeToastRunnable(PriceWarningRequest owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastMaker.makeText(owner.condition.getContext(),
                  owner.condition.getResources().getString(R.string.price_warning_notice7),
                  4000, 0).show();
		
	}
}
