/*
 * Callback receiving a function id, a request type and a result string.
 */
package com.evtanix.optimize;

public abstract interface RequestCallback2 {
	public abstract void request0(int functionId, int requestType, String result);
}
