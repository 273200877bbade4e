package com.evtanix.optimize;

/**
 * A requester registered in {@link RequestRegistry}: it sends its requests under the instance id
 * the registry gives it, receives the replies routed back to that id, and is asked to send its
 * request again through {@link #request()} (for example after a reconnect).
 */
public interface DataReceiver {

	/** Called on the connection's reader thread with each reply routed to this receiver. */
	void receive(Response response);

	/** Sends (or resends) this receiver's request. */
	void request();
}
