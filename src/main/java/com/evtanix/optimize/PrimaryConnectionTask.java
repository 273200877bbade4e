package com.evtanix.optimize;

/** The worker thread of the primary connection (see {@link ConnectionTask}). */
public class PrimaryConnectionTask extends ConnectionTask {

	public PrimaryConnectionTask(ConnectionController controller) {
		super(controller, "PrimaryConnection");
	}
}
