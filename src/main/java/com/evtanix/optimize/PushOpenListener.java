/*
 * Turns push on when clicked. It stores open_push = true in the push_setting.dat preferences,
 * starts the PushManager instance, and then dismisses the dialog if one was given; a null dialog
 * is allowed.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.PrewraningAddCondition;

public class PushOpenListener implements View.OnClickListener {
	
	final PrewraningAddCondition condition;
	final Dialog dialog;
	
	public PushOpenListener(PrewraningAddCondition condition, Dialog dialog) {
		this.condition = condition;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		PreferenceStore.putBoolean(condition.getContext(), "push_setting.dat", "open_push", true);
        PushManager.getInstance().start();
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
		 
	}
	

}
