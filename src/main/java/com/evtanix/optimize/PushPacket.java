package com.evtanix.optimize;

/** A binary packet of the push channel: frame, page, request type and the bytes to send. */
public class PushPacket {
	private final int frameId;
	private final int pageId;
	private final int type;
	private final byte[] data;

	public PushPacket(int frameId, int pageId, int type, byte[] data) {
		this.frameId = frameId;
		this.pageId = pageId;
		this.type = type;
		this.data = data;
	}

	public int getFrameId() {
		return frameId;
	}

	public int getPageId() {
		return pageId;
	}

	public int getType() {
		return type;
	}

	public byte[] getData() {
		return data;
	}
}
