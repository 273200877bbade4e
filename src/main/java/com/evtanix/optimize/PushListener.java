package com.evtanix.optimize;

/** Told when the connection carrying the user's session goes up or down. */
public interface PushListener {
	void onConnectionChanged(boolean connected);
}
