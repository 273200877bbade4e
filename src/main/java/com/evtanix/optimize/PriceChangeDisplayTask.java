/*
 * Posted by PriceChangeRequestClient after a reply, it writes the available quantity into the
 * trading page's label.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;

class PriceChangeDisplayTask implements Runnable {
	final PriceChangeRequestClient client;

	PriceChangeDisplayTask(PriceChangeRequestClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// The label reads 可买量 when buying and 可卖量 otherwise, followed by the amount and its unit.
		BlockTrading.getAvailableLabel(client.trading).setText(
				(BlockTrading.isBuying(client.trading) ? "可买量" : "可卖量") + BlockTrading.getAvailableAmount(client.trading)
						+ BlockTrading.getAmountUnit(client.trading));
		// 4 is View.INVISIBLE and 0 is View.VISIBLE, so a hidden label is shown again, while a
		// GONE label stays gone.
		if (BlockTrading.getAvailableLabel(client.trading).getVisibility() == 4) {
			BlockTrading.getAvailableLabel(client.trading).setVisibility(0);
		}
	}
}
