/*
 * Copies the owner's current status text into its status view when run. The text is read at run
 * time, not when the task is built.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.UpdateForceFirst;

public class UpdateForceFirstRefresher implements Runnable {
	
	final UpdateForceFirst owner;
	
	public UpdateForceFirstRefresher(UpdateForceFirst owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		UpdateForceFirst.getStatusView(this.owner).setText(UpdateForceFirst.getStatusText(this.owner));
	}

}
