/*
 * Stops any animation on the personal-capital panel's refresh button when run; nothing happens if
 * the panel has no button yet, for instance before a refresh tap passes one in.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChichangPersonalCapital;

public class PersonalCapitalClearRunnable implements Runnable {
	
	final HkUsTradeChichangPersonalCapital capital;
		
	public PersonalCapitalClearRunnable(HkUsTradeChichangPersonalCapital instance) {
		capital = instance;
	}

	@Override
	public void run() {
		if (HkUsTradeChichangPersonalCapital.getRefreshButton(capital) != null)
			HkUsTradeChichangPersonalCapital.getRefreshButton(capital).clearAnimation();
	}

}
