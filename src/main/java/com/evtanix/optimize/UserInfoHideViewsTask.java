/*
 * Hides the owner's three optional views together, but only when the owner reports that they
 * should be hidden. Otherwise it leaves their visibility unchanged.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.UserInfoComplete;

public class UserInfoHideViewsTask implements Runnable {

	final UserInfoComplete owner;

	public UserInfoHideViewsTask(UserInfoComplete owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// It never makes the views visible again, so a false result leaves whatever state they
		// already have.
		if (UserInfoComplete.shouldHideViews(this.owner)) {
			UserInfoComplete.getFirstOptionalView(this.owner).setVisibility(View.GONE);
			UserInfoComplete.getSecondOptionalView(this.owner).setVisibility(View.GONE);
			UserInfoComplete.getThirdOptionalView(this.owner).setVisibility(View.GONE);
		}
	}
}
