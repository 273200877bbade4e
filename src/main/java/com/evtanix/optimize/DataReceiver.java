package com.evtanix.optimize;

/**
 * A requester registered in {@link RequestRegistry}: it sends its requests under the instance id
 * the registry gives it and receives the replies routed back to that id; {@link #request()} sends
 * its request (again), e.g. when its frame is refreshed (RequestRegistry.requestAgain).
 */
public interface DataReceiver {

	/** Called on the connection's reader thread with each reply routed to this receiver. */
	void receive(Response response);

	/** Sends (or resends) this receiver's request. */
	void request();
}
