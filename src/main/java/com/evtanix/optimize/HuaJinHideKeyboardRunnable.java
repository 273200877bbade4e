package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

/**
 * Hides the soft keyboard attached to the window that holds the given view.
 */
public class HuaJinHideKeyboardRunnable implements Runnable {
	
	final FirstPageForHuaJin page;
	final View view;
	
	public HuaJinHideKeyboardRunnable(final FirstPageForHuaJin page, final View view) {
		this.page = page;
		this.view = view;
	}
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves a keyboard that the user explicitly forced open.
		imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
}
