package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;

import com.evtanix.plat.android.CommunicationService;

/**
 * The heartbeat of the service's connections: each run sends a heartbeat on them (a connection
 * that is down is connected again, one silent for three periods is dropped and reconnected) and
 * runs again after {@link #PERIOD} ms, as long as its service is the running one.
 */
public class PollingTask implements Runnable {
	public static final long PERIOD = 30000L;

	private final CommunicationService service;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PollingTask(CommunicationService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (CommunicationService.getInstance() != service) {
			return;
		}
		PrimaryConnection primary = service.getPrimaryConnection();
		if (primary != null) {
			primary.sendHeartbeat(PERIOD);
		}
		SecondaryConnection secondary = service.getSecondaryConnection();
		if (secondary != null) {
			secondary.sendHeartbeat(PERIOD);
		}
		handler.removeCallbacks(this);
		handler.postDelayed(this, PERIOD);
	}
}
