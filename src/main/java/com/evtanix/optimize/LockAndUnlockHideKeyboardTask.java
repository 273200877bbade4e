package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.ggqq.StockOptionLockAndUnlock;

/**
 * Hides the soft keyboard for the window the view is attached to. A detached view has no window
 * token, so nothing is hidden.
 */
public class LockAndUnlockHideKeyboardTask implements Runnable {

	final StockOptionLockAndUnlock unlock;
	final View view;

	public LockAndUnlockHideKeyboardTask(StockOptionLockAndUnlock unlock, View view) {
		this.unlock = unlock;
		this.view = view;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) unlock.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves a keyboard that was force-shown open.
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
}
