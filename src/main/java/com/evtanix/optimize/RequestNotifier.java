package com.evtanix.optimize;

/** Told that the data a request waited for (a purchase of a curve, see LoginState) is ready. */
public interface RequestNotifier {
	void notifyDataReceive(RequestInfo requestInfo, int requestType);
}
