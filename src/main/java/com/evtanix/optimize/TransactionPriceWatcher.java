/*
 * Text watcher for the transaction screen that acts after each edit, once a stock with a market id
 * is selected. It picks the Shanghai or Shenzhen price-type arrays, resets the price type to index
 * 0, shows the price type button and price edit box while hiding the price type label, and enables
 * the add and subtract buttons. The before and on callbacks do nothing.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TransactionPriceWatcher implements TextWatcher {
	final StockOptionTransaction transaction;

	public TransactionPriceWatcher(StockOptionTransaction transaction) {
		this.transaction = transaction;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString() == null) {
			return;
		}
		// Nothing changes until a stock is selected and its info carries a market id.
		if ((!StockOptionTransaction.isStockSelected(this.transaction))
				|| (StockOptionTransaction.getStockInfo(this.transaction) == null)
				|| (StockOptionTransaction.getStockInfo(this.transaction).marketId == null)) {
			return;
		}
		String listedName = StockOptionTransaction.getStockInfo(this.transaction).marketId;
		if (listedName == null) {
			return;
		}

		// Shanghai-listed options use a different set of price types
		if ((listedName != null)
				&& ((listedName.contains("上")) || ("233".equals(listedName)))) {
			// A market id that contains "上" or equals "233" picks the Shanghai arrays; any other
			// value, such as "101", picks Shenzhen.
			StockOptionTransaction.setPriceTypes(this.transaction,
					StockOptionTransaction.getShanghaiPriceTypes());
			StockOptionTransaction.setPriceTypeCodes(this.transaction,
					StockOptionTransaction.getShanghaiPriceTypeCodes());
		} else {
			StockOptionTransaction.setPriceTypes(this.transaction,
					StockOptionTransaction.getShenzhenPriceTypes());
			StockOptionTransaction.setPriceTypeCodes(this.transaction,
					StockOptionTransaction.getShenzhenPriceTypeCodes());
		}

		// 0 and 8 are View.VISIBLE and View.GONE; the button is shown with the ggqq_xianjia
		// background.
		StockOptionTransaction.getPriceTypeButton(this.transaction).setVisibility(0);
		StockOptionTransaction.getPriceTypeButton(this.transaction).setBackgroundDrawable(
				this.transaction.getResources().getDrawable(
						R.drawable.ggqq_xianjia));

		// The index must be set before the label text is read, because the text is taken from the
		// current price types at that index, so index 0 needs a non-empty array.
		StockOptionTransaction.setPriceTypeIndex(this.transaction, 0);
		StockOptionTransaction.getPriceTypeText(this.transaction).setText(
				StockOptionTransaction.getPriceTypes(this.transaction)[StockOptionTransaction
						.getPriceTypeIndex(this.transaction)]);
		StockOptionTransaction.getPriceTypeText(this.transaction).setVisibility(8);
		StockOptionTransaction.getPriceEdit(this.transaction).setVisibility(0);

		// Both step buttons are re-enabled on every qualifying edit, whatever state they were in
		// before.
		StockOptionTransaction.getPriceAddButton(this.transaction).setEnabled(true);
		StockOptionTransaction.getPriceSubButton(this.transaction).setEnabled(true);
	}
}
