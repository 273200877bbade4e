/*
 * Closes the given dialog on click, then submits ChangeUserEvent(1, 0, false), the same event
 * ConditionSubmitListener sends when no login is available.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.PrewraningAddCondition;

public class ConditionCancelListener implements View.OnClickListener {
	final PrewraningAddCondition condition;
	final Dialog dialog;
	
	public ConditionCancelListener(PrewraningAddCondition condition, Dialog dialog) {
		this.condition = condition;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
	}
	

}
