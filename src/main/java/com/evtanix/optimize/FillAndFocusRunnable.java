/*
 * Runnable that puts the given text in one field, moves focus and the soft keyboard to another
 * field, and ticks the page's check box.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

public class FillAndFocusRunnable implements Runnable {
	
	final FirstPageForHuaJin page;
	final EditText targetEdit;
	final String text;
	final EditText focusEdit;
	
	public FillAndFocusRunnable(final FirstPageForHuaJin page, final EditText targetEdit, final String text, final EditText focusEdit) {
		this.page = page;
		this.targetEdit = targetEdit;
		this.text = text;
		this.focusEdit = focusEdit;
	}
	
	@Override
	public void run() {
		targetEdit.setText(text);
		focusEdit.requestFocus();
		FirstPageForHuaJin.showSoftInput(page, focusEdit);
		// Unlike FocusInputRunnable, this one ticks the box rather than clearing it.
		FirstPageForHuaJin.getCheckBox(page).setChecked(true);
	}
	
}
