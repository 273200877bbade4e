/*
 * Text watcher whose three callbacks are all empty, so attaching it changes neither the edited
 * text nor the owner.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

public class EmptyTextWatcher implements TextWatcher {

	final StockOptionXQAuto owner;
	
	public EmptyTextWatcher(StockOptionXQAuto owner) {
		this.owner = owner;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Runs after each edit but does nothing, so the text stays exactly as typed.
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

}
