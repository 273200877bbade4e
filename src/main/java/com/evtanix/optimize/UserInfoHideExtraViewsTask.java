/*
 * Hides the owner's extra view, and also its extra hint view when that view exists.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.UserInfoComplete;

public class UserInfoHideExtraViewsTask implements Runnable {
	
	final UserInfoComplete owner;
	
	public UserInfoHideExtraViewsTask(UserInfoComplete owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		UserInfoComplete.getExtraView(this.owner).setVisibility(View.GONE);
		// Only the hint view may be absent, so it alone is null-checked. The extra view is used
		// without a check.
		if (null != UserInfoComplete.getExtraHintView(this.owner)) {
			UserInfoComplete.getExtraHintView(this.owner).setVisibility(View.GONE);
		}
	}

}
