/*
 * Dialog button that clears focus on the trading page, focuses the field chosen by focusTarget and
 * then closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;

public class TradingFocusClickListener implements View.OnClickListener {
	final BlockTrading trading;
	final int focusTarget;
	final Dialog dialog;

	public TradingFocusClickListener(BlockTrading trading, int focusTarget, Dialog dialog) {
		this.trading = trading;
		this.focusTarget = focusTarget;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// 1 selects the price field and 2 the amount field. Any other value only closes the
		// dialog, and dismiss runs in every case.
		switch (focusTarget) {
		case 1:
			trading.clearFocus();
			BlockTrading.getPriceInput(trading).requestFocus();
			break;
		case 2:
			trading.clearFocus();
			BlockTrading.getAmountInput(trading).requestFocus();
			break;
		default:
			break;
		}

		dialog.dismiss();
	}
}
