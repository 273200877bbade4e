package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class RzrqStockCodeWatcher implements TextWatcher {

	final RzrqTransaction transaction;
	
	public RzrqStockCodeWatcher(RzrqTransaction transaction) {
		super();
		this.transaction = transaction;
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Records the text as it was before each edit.
		RzrqTransaction.setBeforeText(this.transaction, s.toString());
	}
	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (RzrqTransaction.getStockCodeInput(this.transaction).getText() != null) {
			String code = RzrqTransaction.getStockCodeInput(this.transaction).getText().toString();
			// Any length below six re-arms the query for the next full code.
			if (code.length() < 6) {
				RzrqTransaction.setNeedQuery(this.transaction, true);
			}
			// 输满6位代码时只查询一次
			if (code.length() == 6 && RzrqTransaction.isNeedQuery(this.transaction)) {
				// Clearing the flag first means one query per full code. Replacing a digit without
				// shortening the code sends no new query.
				RzrqTransaction.setNeedQuery(this.transaction, false);
				RzrqTransaction.setQuerying(this.transaction, true);
				RzrqTransaction.setStockCode(this.transaction, code);
				RzrqTransaction.requestStock(this.transaction, code, 8);
			}
		}
	}
}
