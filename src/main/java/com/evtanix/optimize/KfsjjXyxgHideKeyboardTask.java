package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxyxg;

/**
 * Hides the soft keyboard for the window that holds view.
 */
public class KfsjjXyxgHideKeyboardTask implements Runnable {
	final KFSJJxyxg host;
	final View view;

	public KfsjjXyxgHideKeyboardTask(KFSJJxyxg host, View view) {
		this.host = host;
		this.view = view;
	}
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) host.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly. view must be attached to
		// give a window token.
		imm.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
