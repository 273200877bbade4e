/*
 * Refreshes the owner's status view with the status text it holds when the task actually runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.UpdateFriendly;

public class UpdateFriendlyRefresher implements Runnable {
	final UpdateFriendly owner;
	
	public UpdateFriendlyRefresher(UpdateFriendly owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		UpdateFriendly.getStatusView(this.owner).setText(UpdateFriendly.getStatusText(owner));
	}
}
