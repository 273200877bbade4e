package com.evtanix.optimize;

/**
 * Only kind is set here; name, url and count stay null or 0 until assigned.
 */
public class MessageResponse extends Response {
	protected int kind;
	protected String name;
	protected String url;
	protected int count;

	public MessageResponse(int kind) {
		this.kind = kind;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public int getCount() {
		return count;
	}
}
