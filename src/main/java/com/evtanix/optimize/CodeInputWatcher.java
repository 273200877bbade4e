/*
 * Watches the stock-code field of BlockTrading and acts only after each edit. A six-character code
 * is stored and triggers a stock-info request. Any other length clears the form and returns focus
 * to the code field.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;

public class CodeInputWatcher implements TextWatcher {
	final BlockTrading trading;

	public CodeInputWatcher(BlockTrading trading) {
		this.trading = trading;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s != null) {
			String stockcode = s.toString();
			// Length is the only check: "60051" clears the form, and typing a sixth character
			// sends the request.
			if (stockcode.length() == 6) {
				BlockTrading.setStockCode(trading, stockcode);
				BlockTrading.requestStockInfo(trading, stockcode);
			} else {
				trading.clear(false);
				BlockTrading.getStockCodeInput(trading).requestFocus();
			}
		}
	}
}
