/*
 * Opens the account page of the owner's condition; PriceWarningRequest posts it after a reply with
 * success code 1.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.PrewraningAddCondition;

class RefreshRunnable implements Runnable {
	final PriceWarningRequest owner;
	
	RefreshRunnable(PriceWarningRequest owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		PrewraningAddCondition.doOpenAccountPage(owner.condition);
	}

}
