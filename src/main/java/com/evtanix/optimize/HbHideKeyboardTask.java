package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;

/**
 * Runnable that hides the soft keyboard for the window that holds the given view. It reaches the
 * input method service through the owner's context.
 */
public class HbHideKeyboardTask implements Runnable {
	final JjphywJJHB owner;
	final View view;

	public HbHideKeyboardTask(JjphywJJHB owner, View v) {
		this.owner = owner;
		this.view = v;
	}

	/**
	 * With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays up.
	 */
	public void run() {
		((InputMethodManager)owner.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
