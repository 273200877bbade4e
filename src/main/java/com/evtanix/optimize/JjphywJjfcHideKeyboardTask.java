package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJFC;

public class JjphywJjfcHideKeyboardTask implements Runnable {
	final JjphywJJFC owner;
	final View view;

	public JjphywJjfcHideKeyboardTask(JjphywJJFC owner, View v) {
		this.owner = owner;
		this.view = v;
	}

	/**
	 * Hides the soft keyboard for the window that holds the view. HIDE_NOT_ALWAYS leaves it open
	 * if it was forced shown.
	 */
	public void run() {
		((InputMethodManager) owner.getContext().getSystemService(
		"input_method")).hideSoftInputFromWindow(view.getWindowToken(),
		InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
