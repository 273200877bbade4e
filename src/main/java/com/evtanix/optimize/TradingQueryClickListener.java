/*
 * Closes the dialog and reports the stock-code state to the trading page through its handler. A
 * code shorter than six characters becomes a what 4 message holding code 0 and the stock-not-exist
 * text. Any other code is sent as a what 3 message carrying the code itself. These codes match
 * what 4 and 3 in TradingMessageHandler.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TradingQueryClickListener implements View.OnClickListener {
	final BlockTrading trading;
	final Dialog dialog;

	public TradingQueryClickListener(BlockTrading trading, Dialog dialog) {
		this.trading = trading;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		TradingStatusHolder holder = new TradingStatusHolder(trading);
		// Message.obtain takes a message from Android's shared pool, and the looper recycles it
		// after the handler runs.
		Message message = Message.obtain();
		if (dialog != null) {
			dialog.dismiss();
		}

		if (BlockTrading.getStockCodeInput(trading).getText().toString().length() < 6) {
			TradingStatusHolder.setCode(holder, 0);
			message.what = 4;
			TradingStatusHolder.setMessage(holder, trading.getResources().getString(R.string.stock_not_exist));
			message.obj = holder;
			BlockTrading.getHandler(trading).sendMessage(message);
		} else {
			message.what = 3;
			message.obj = BlockTrading.getStockCodeInput(trading).getText().toString();
			BlockTrading.getHandler(trading).sendMessage(message);
		}
	}
}
