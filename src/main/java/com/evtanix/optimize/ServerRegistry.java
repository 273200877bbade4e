package com.evtanix.optimize;

import android.content.Context;

/**
 * The servers of the secondary connection: the cbas servers (server_type 1) of address.xml, kept
 * by a {@link ServerManager} of their own.
 */
public class ServerRegistry {
	private final ServerManager manager = new ServerManager();

	public void init(Context context) {
		manager.loadConfig(context);
	}

	/** The cbas server to try now, or null after the last one (see {@link #reset()}). */
	public ServerAddress getCurrentServer() {
		return manager.getCbasServer();
	}

	/** Moves on to the next cbas server. */
	public void next() {
		manager.nextCbasServer();
	}

	/** Starts again at the first cbas server. */
	public void reset() {
		manager.resetCbasIndex();
	}
}
