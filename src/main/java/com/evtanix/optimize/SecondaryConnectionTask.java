package com.evtanix.optimize;

/** The worker thread of the secondary connection (see {@link ConnectionTask}). */
public class SecondaryConnectionTask extends ConnectionTask {

	public SecondaryConnectionTask(ConnectionController controller) {
		super(controller, "SecondaryConnection");
	}
}
