package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionLockAndUnlock;

/**
 * Closes the dialog if one was given. With a null dialog the click does nothing.
 */
public class LockAndUnlockDialogCloseClickListener implements View.OnClickListener {

	final StockOptionLockAndUnlock unlock;
	final Dialog dialog;
	
	public LockAndUnlockDialogCloseClickListener(StockOptionLockAndUnlock unlock, Dialog dialog) {
		this.unlock = unlock;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
