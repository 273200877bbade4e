/*
 * Runnable that focuses the given field, shows the soft keyboard for it through the page, and
 * unticks the page's check box.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

public class FocusInputRunnable implements Runnable {
	
	final FirstPageForHuaJin page;
	final EditText editText;
	
	public FocusInputRunnable(final FirstPageForHuaJin page, final EditText editText) {
		this.page = page;
		this.editText = editText;
	}
	
	@Override
	public void run() {
		editText.requestFocus();
		FirstPageForHuaJin.showSoftInput(page, editText);
		FirstPageForHuaJin.getCheckBox(page).setChecked(false);
	}
	
}
