/*
 * Dialog button that closes the dialog and asks the page's real-time requester to stop real-time
 * data. When requestAfterStop is true, it then issues a new request from the trading page.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;

public class TradingReconfirmClickListener implements View.OnClickListener {
	final BlockTrading trading;
	final boolean requestAfterStop;
	final Dialog dialog;

	public TradingReconfirmClickListener(BlockTrading trading, Dialog dialog, boolean requestAfterStop) {
		this.trading = trading;
		this.dialog = dialog;
		this.requestAfterStop = requestAfterStop;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		BlockTrading.getRealTimeRequester(trading).requestStopRealTimeData();
		if (requestAfterStop) {
			trading.request();
		}
	}
}
