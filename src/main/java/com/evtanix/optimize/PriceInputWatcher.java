/*
 * Validates the price field of BlockTrading as the user types. beforeTextChanged saves the cursor
 * and the prior text. afterTextChanged rejects a leading dot or a second dot by restoring that
 * text, moving the cursor back and showing a notice. Otherwise it hides the available-quantity
 * label for an empty price, or requests a quantity for a buy price.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PriceInputWatcher  implements TextWatcher {
	final BlockTrading trading;
	private int selectionStart;
	/**
	 * lastText is non-null only during the restoring setText, so the nested afterTextChanged that
	 * setText fires sees equal text and returns at once.
	 */
	private String lastText;
	private String pendingText;

	public PriceInputWatcher(BlockTrading trading) {
		this.trading = trading;
		lastText = null;
		pendingText = null;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		selectionStart = BlockTrading.getPriceInput(trading).getSelectionStart();
		// The text from before the edit is what gets restored if the new text is rejected.
		pendingText = s.toString();
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		int length = str.length();
		boolean isValid = true;
		StringBuffer notice = new StringBuffer();
		if (str != null && !str.equals(lastText)) {
			int dotCount = 0;
			for (int index = 0; index < str.length(); index++) {
				if (str.charAt(index) == '.') {
					// A dot in first position is rejected at once, for example ".5".
					if (index == 0) {
						notice.append(trading.getResources().getString(R.string.weituo_price_notice1));
						isValid = false;
						break;
					}

					dotCount++;
				}

				// This is checked after each character, so "1.2.3" fails at its second dot.
				if (dotCount > 1) {
					notice.append(trading.getResources().getString(R.string.weituo_price_notice2));
					isValid = false;
					break;
				}
			}

			if (!isValid) {
				lastText = pendingText;
				int updatedLength = lastText.length();
				BlockTrading.getPriceInput(trading).setText(lastText);
				// Reset after setText so the restored text is checked again on the next edit.
				lastText = null;
				Editable eable = BlockTrading.getPriceInput(trading).getText();
				if (eable != null) {
					// The cursor moves back by the number of removed characters, clamped to the
					// text. For example, typing a dot at the end of "1.2" (cursor 3) gives "1.2.";
					// the restore yields length 3, so the position is 3 - (4 - 3) = 2.
					int position = selectionStart - (length - updatedLength);
					position = Math.max(0, Math.min(position, eable.toString().length()));
					Selection.setSelection(eable, position);
					BlockTrading.getPriceInput(trading).invalidate();
					ToastMaker.makeText(trading.getContext(), notice.toString(), 4000, 0).show();
				}

				return;
			}

			String postamt = BlockTrading.getAmountInput(trading).getText().toString();
			// The condition holds exactly when the price is empty, whatever the amount text is; an
			// empty price then hides the label (4 is View.INVISIBLE).
			if ((str == null || "".equals(str) || postamt == null || "".equals(postamt))
					&& (str == null || "".equals(str))) {
				BlockTrading.getAvailableLabel(trading).setVisibility(4);
			}

			if (str != null && !"".equals(str) && BlockTrading.isBuying(trading)) {
				// The quantity client is created on the first non-empty buy price and then kept on
				// the trading page.
				if (BlockTrading.getPriceChangeClient(trading) == null) {
					BlockTrading.setPriceChangeClient(trading, new PriceChangeRequestClient(trading));
				}

				String code = BlockTrading.getStockCodeInput(trading).getText().toString();
				// A request goes out only when the code field holds exactly six characters.
				if (code != null && code.length() == 6) {
					BlockTrading.getPriceChangeClient(trading).request();
					return;
				}
			}

		}
	}
}
