/*
 * Runnable that hides the soft keyboard for the window holding the given view, using the input
 * method service from the form's context.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqHideKeyboardTask implements Runnable {
	final RzrqJcBdq bdq;
	final View view;

	public JcBdqHideKeyboardTask(RzrqJcBdq bdq, View view) {
		super();
		this.bdq = bdq;
		this.view = view;
	}

	@Override
	public void run() {
		InputMethodManager manager = ((InputMethodManager) bdq.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
		manager.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
