/*
 * Re-enables the confirm button of BlockTrading whenever the dialog closes, by whatever path. A
 * null button is skipped.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;

public class TradingDismissListener implements DialogInterface.OnDismissListener {
	final BlockTrading trading;

	public TradingDismissListener(BlockTrading trading) {
		this.trading = trading;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (BlockTrading.getConfirmButton(trading) != null) {
			BlockTrading.getConfirmButton(trading).setClickable(true);
		}
	}
}
