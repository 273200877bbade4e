package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * Click listener that closes the given dialog and does nothing else.
 */
public class DialogDismissListener implements View.OnClickListener {
	final PrewraningAddCondition condition;
	final Dialog dialog;
	
	public DialogDismissListener(PrewraningAddCondition condition, Dialog dialog) {
		this.condition = condition;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
	}
	

}
