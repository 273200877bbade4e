package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsg;

public class CnjjHideKeyboardRunnable implements Runnable {

	final CNJJjjsg page;
	
	final View view;
	
	public CnjjHideKeyboardRunnable(CNJJjjsg page, View view) {
		this.page = page;
		this.view = view;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) page.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly. The view must be attached
        // to give a window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);		
	}

}
