/*
 * Hides the soft keyboard for the window that holds the given view, using the input method service
 * obtained from the host's context.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

public class HideInputMethodTask implements Runnable {
	final KFSJJxzxy host;
	final View view;

	public HideInputMethodTask(KFSJJxzxy host, View view) {
		this.host = host;
		this.view = view;
	}
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) host.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves a keyboard showing if it was shown with SHOW_FORCED.
		imm.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
