/*
 * Runnable that sets the owner's status view text to the owner's current status text, one refresh
 * per run.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.UpdateFriendly;

public class UpdateFriendlyStatusRefresher implements Runnable {
	
	final UpdateFriendly owner;
	
	public UpdateFriendlyStatusRefresher(UpdateFriendly owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		UpdateFriendly.getStatusView(owner).setText(UpdateFriendly.getStatusText(owner));
	}

}
