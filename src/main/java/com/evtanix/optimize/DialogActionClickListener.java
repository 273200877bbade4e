/*
 * Click handler for a dialog button: with request type 3121 it sends empty message 3 to the
 * handler of the given StockOptionLockAndUnlock, and in every case it then dismisses the dialog if
 * one was given.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionLockAndUnlock;

public class DialogActionClickListener 
	implements View.OnClickListener {

	final StockOptionLockAndUnlock unlock;
	final int requestType;
	final Dialog dialog;
	
	public DialogActionClickListener(StockOptionLockAndUnlock unlock, int requestType, Dialog dialog) {
		this.unlock = unlock;
		this.requestType = requestType;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (requestType == 3121) {
			StockOptionLockAndUnlock.getHandler(unlock).sendEmptyMessage(3);
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
