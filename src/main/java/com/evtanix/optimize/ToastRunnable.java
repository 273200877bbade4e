/*
 * Shows the given message as a long toast centred on the screen in the condition's context; as a
 * Runnable, it can be posted to run later.
 */
package com.evtanix.optimize;

import android.view.Gravity;
import android.widget.Toast;

import com.evtanix.android.component.PrewraningAddCondition;

public class ToastRunnable implements Runnable {
	
	final PrewraningAddCondition condition;
	final String message;
	
	public ToastRunnable(PrewraningAddCondition condition, String message) {
		this.condition = condition;
		this.message = message;
	}

	@Override
	public void run() {
		Toast mToast00 = Toast.makeText(condition.getContext(), message, Toast.LENGTH_LONG);
        mToast00.setGravity(Gravity.CENTER, 0, 0);
        mToast00.show();
	}
	
	
	

}
