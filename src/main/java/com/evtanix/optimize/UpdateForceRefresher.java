/*
 * When run, reads the owner's status text and writes it into the owner's status view, refreshing
 * that label once.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.UpdateForce;

public class UpdateForceRefresher implements Runnable {

	final UpdateForce owner;

	public UpdateForceRefresher(UpdateForce owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		UpdateForce.getStatusView(this.owner).setText(UpdateForce.getStatusText(this.owner));
	}
}
