package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionLockAndUnlock;

/**
 * Click listener that only closes the dialog, so the dialog must be non-null.
 */
public class LockAndUnlockCancelClickListener implements View.OnClickListener {

	final StockOptionLockAndUnlock unlock;
	final Dialog dialog;
	
	public LockAndUnlockCancelClickListener(StockOptionLockAndUnlock unlock, Dialog dialog) {
		this.unlock = unlock;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
