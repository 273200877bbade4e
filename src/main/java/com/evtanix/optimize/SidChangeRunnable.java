package com.evtanix.optimize;

import com.evtanix.android.component.v14.SystemConfig;

/** Shows the server choice again after the user's session id changed (the choice was reset). */
public class SidChangeRunnable implements Runnable {
	private final SystemConfig config;

	public SidChangeRunnable(SystemConfig config) {
		this.config = config;
	}

	@Override
	public void run() {
		SystemConfig.refreshServerText(config);
	}
}
