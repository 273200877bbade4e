/*
 * Holder for one list row: its record, its view and its position, plus the
 * StockOptionLockAndUnlock it belongs to. The public constructor only delegates with that object.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionLockAndUnlock;

public class OptionViewHolder {
	public FundRecord item;
	public View view;
	public int position;
	
	final StockOptionLockAndUnlock unlock;
	
	private OptionViewHolder(StockOptionLockAndUnlock unlock) {
		this.unlock = unlock;
	}

	public OptionViewHolder(StockOptionLockAndUnlock unlock, PasswordInputWatcher tag) {
		this(unlock);
	}
}
