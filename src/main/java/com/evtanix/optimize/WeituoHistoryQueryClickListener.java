/*
 * On a click, validates the owner's input, starts a refresh and then hides the soft keyboard.
 * Invalid input does nothing at all, so the keyboard also stays open.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.evtanix.android.component.WeituoHistoryWeituoQueryCommon;

public class WeituoHistoryQueryClickListener implements View.OnClickListener {
	final WeituoHistoryWeituoQueryCommon owner;

	public WeituoHistoryQueryClickListener(WeituoHistoryWeituoQueryCommon owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (WeituoHistoryWeituoQueryCommon.isInputValid(this.owner)) {
			this.owner.requestRefresh();
			// The clicked view must be a Button or the cast throws. Its window token tells the
			// input manager which window's keyboard to hide.
			Button queryButton = (Button) v;
			InputMethodManager inputMethodManager = (InputMethodManager) this.owner
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS does not hide a keyboard that was forced open.
			inputMethodManager.hideSoftInputFromWindow(
					queryButton.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
