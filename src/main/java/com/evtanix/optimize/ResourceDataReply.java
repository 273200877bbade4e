package com.evtanix.optimize;

/**
 * Resource reply: a typed block of bytes. Types seen: 1 the result of a trading login, 2 the
 * user's session text ("uname=..&sid=.."), 4 an XML function reply; frame 1005 answers with the
 * broker's configuration JSON (GBK).
 */
public class ResourceDataReply extends Response {
	private final int type;
	private final byte[] data;

	public ResourceDataReply(int type, byte[] data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public int getDataType() {
		return type;
	}

	public byte[] getData() {
		return data;
	}

	public byte[] getBody() {
		return data;
	}

	public byte[] getBytes() {
		return data;
	}
}
