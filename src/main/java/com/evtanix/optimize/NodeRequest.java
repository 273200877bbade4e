package com.evtanix.optimize;

/** Which menu nodes a button bar loads (ButtonBar.initNode); type 1 is the bar's own menu. */
public class NodeRequest {
	private final int type;

	public NodeRequest(int type) {
		this.type = type;
	}

}
