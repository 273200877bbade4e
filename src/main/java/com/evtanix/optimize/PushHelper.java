package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManager;
import com.evtanix.android.component.ad.HxBannerAdManagerQs;
import com.evtanix.plat.android.CommunicationService;

/**
 * The user's session on the primary connection: it holds the user's {@link UserInfo4} (saved in
 * user_info.dat) and logs the session in ({@link LoginPacket}) each time the connection comes up.
 */
public class PushHelper implements PrimaryConnection.StateListener {
	private final CommunicationService service;
	private PrimaryConnection connection;
	private UserInfo4 loginInfo;
	private PushListener listener;

	public PushHelper(CommunicationService service) {
		this.service = service;
	}

	public void attach(PrimaryConnection connection) {
		this.connection = connection;
		connection.setStateListener(this);
	}

	/** Stops following the connection. */
	public void stop() {
		if (connection != null) {
			connection.setStateListener(null);
			connection = null;
		}
	}

	/** Stops the whole communication service. */
	public void stopService() {
		stop();
		service.stopSelf();
	}

	public synchronized UserInfo4 getLoginInfo() {
		if (loginInfo == null) {
			loginInfo = new UserInfo4(null, service);
		}
		return loginInfo;
	}

	public String getSid() {
		return getLoginInfo().getSid();
	}

	public void setListener(PushListener listener) {
		this.listener = listener;
	}

	/** Sends a binary packet on the session's connection. */
	public void send(PushPacket packet) {
		if (connection != null) {
			byte[] data = packet.getData();
			connection.sendBytes(packet.getFrameId(), packet.getPageId(), packet.getType(), data, 0,
					data.length, false, false, false);
		}
	}

	@Override
	public void onConnected(PrimaryConnection connection) {
		LoginPacket login = new LoginPacket();
		try {
			login.setResponse(RequestRegistry.send(login));
		} catch (RequestException e) {
			Logger.logError("PushHelper", e.getMessage());
		}
		if (listener != null) {
			listener.onConnectionChanged(true);
		}
		// the ads are asked for afresh once the server is reached (banner lists, opening ads)
		HxBannerAdManager.getInstance(service).afterConnectedServerToRefreshAd();
		HxBannerAdManagerQs.getInstance(service).afterConnectedServerToRefreshAd();
	}

	@Override
	public void onDisconnected(PrimaryConnection connection) {
		if (listener != null) {
			listener.onConnectionChanged(false);
		}
	}
}
