package com.evtanix.optimize;

/**
 * Base of every reply structure the server sends back for a request (table, text, control-value,
 * resource and curve replies). A reply carries the frame id and page id of the request it answers
 * and the instance id under which the requesting {@link DataReceiver} is registered in
 * {@link RequestRegistry}; the connection routes it by that instance id.
 */
public abstract class Response {
	protected int frameId = -1;
	protected int pageId = -1;
	protected int instanceId = -1;

	/** Sets the ids of the request this reply answers. */
	public void setRoute(int frameId, int pageId, int instanceId) {
		this.frameId = frameId;
		this.pageId = pageId;
		this.instanceId = instanceId;
	}

	public int getFrameId() {
		return frameId;
	}

	public int getPageId() {
		return pageId;
	}

	public int getInstanceId() {
		return instanceId;
	}
}
