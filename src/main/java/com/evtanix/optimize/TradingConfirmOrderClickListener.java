/*
 * Handles confirmation of an order in a BlockTrading dialog. It re-enables the confirm button and
 * sends a control request built from type Reqctrl and "2028" with the page's frame, page and
 * instance ids. It then lets the page react to the sent order, clears the form and stock info, and
 * closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;

public class TradingConfirmOrderClickListener implements View.OnClickListener {
	final BlockTrading trading;
	final Dialog dialog;

	public TradingConfirmOrderClickListener(BlockTrading trading, Dialog dialog) {
		this.trading = trading;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		BlockTrading.getConfirmButton(trading).setClickable(true);
		TextParam textParam = TextParamBuilder.create(RequestType.Reqctrl, "2028");
		RequestDispatcher.sendRequestDefault(
				BlockTrading.getFrameId(trading),
				BlockTrading.getPageId(trading),
				BlockTrading.getInstanceId(trading),
				textParam.build());
		BlockTrading.handleOrderSent(trading);
		trading.clear(true);
		BlockTrading.setStockInfo(trading, (StockInfo) null);
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
