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

	/** The caption; the same as {@link #getName()}. */
	public String getTitle() {
		return name;
	}

	/** The message text; the same as {@link #getUrl()}. */
	public String getContent() {
		return url;
	}

	public String getMessage() {
		return url;
	}

	/** The message id; the same as {@link #getCount()}. */
	public int getId() {
		return count;
	}
}
