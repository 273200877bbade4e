/*
 * Shows the latest buyable amount on the order screen; PriceChangeClient2.receive posts it after
 * parsing a reply, and it fills the buyable view, then reveals it.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.yywt.OrderTransaction;

class BuyPriceUpdater implements Runnable {
	
	final PriceChangeClient2 client;
	
	BuyPriceUpdater(PriceChangeClient2 client) {
		this.client = client;
	}

    public void run() {
        // The text is 可买, then the amount, then the unit, so amount 100 with unit 股 reads 可买100股.
        OrderTransaction.getBuyableView(client.transaction).setText("可买"
                + OrderTransaction.getBuyableAmount(client.transaction)
                + OrderTransaction.getAmountUnit(client.transaction));
    // Only INVISIBLE is switched to VISIBLE, so a GONE view stays GONE.
    if (OrderTransaction.getBuyableView(client.transaction).getVisibility() == View.INVISIBLE)
        OrderTransaction.getBuyableView(client.transaction).setVisibility(View.VISIBLE);
    }
}
