package com.evtanix.optimize;

import com.evtanix.plat.android.CommunicationService;

/**
 * The push channel on the secondary connection: when the connection comes up the push service is
 * registered again on it (see {@link PushManager#connect()}).
 */
public class ExtraHelper implements PrimaryConnection.StateListener {
	private final CommunicationService service;

	public ExtraHelper(CommunicationService service) {
		this.service = service;
	}

	public void attach(SecondaryConnection connection) {
		connection.setStateListener(this);
	}

	@Override
	public void onConnected(PrimaryConnection connection) {
		PushManager.getInstance().setService(service);
		PushManager.getInstance().connect();
	}

	@Override
	public void onDisconnected(PrimaryConnection connection) {
	}
}
