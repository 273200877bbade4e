package com.evtanix.optimize;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows the server's error text as a toast in the condition's context and falls back to the
 * price_warning_notice9 string when that text is null or empty; PriceWarningRequest posts it for
 * result codes -5 to -14.
 */
class ErrorToastRunnable implements Runnable {
	final PriceWarningRequest owner;
	final String message;
	
	ErrorToastRunnable(PriceWarningRequest owner, String message){
		this.owner = owner;
		this.message = message;
	}
	
	@Override
	public void run() {
		if(this.message != null && !"".equals(this.message)){
			ToastMaker.makeText(owner.condition.getContext(),
                    message,
                  4000, 0).show();
		}else{
			ToastMaker.makeText(owner.condition.getContext(),
					owner.condition.getResources().getString(R.string.price_warning_notice9),
	                  4000, 0).show();
		}
		
	}
}
