package com.evtanix.optimize;

/** A part of a request to a capital page: raw table data and the id of the request it belongs to. */
public abstract class PacketField {
	private byte[] data;
	private int requestId;

	public void setData(byte[] data) {
		this.data = data;
	}


	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

}
