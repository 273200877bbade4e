package com.evtanix.optimize;

import android.os.Binder;

import com.evtanix.plat.android.CommunicationService;

/** The binder of {@link CommunicationService} for clients in the same process. */
public class LocalBinder extends Binder {
	private final CommunicationService service;

	public LocalBinder(CommunicationService service) {
		this.service = service;
	}

	public CommunicationService getService() {
		return service;
	}
}
