package com.evtanix.optimize;

import com.evtanix.plat.android.CommunicationService;

/**
 * The quote-server login of the user's session (frame 2616, page 1803, "reqctrl=1803"). The
 * server answers with the broker branch list (a {@link CtrlDataReply}) and a resource of type 2
 * holding the session: a first line of user fields ("uname=..&signvalid=..&webkey=..") and a
 * second line with the session id ("uid,permissions,expiry"), which are loaded into the user's
 * {@link UserInfo4}. Sent through {@link RequestRegistry#send(LoginPacket)} by the service on each
 * connect and by the main screen when no user is logged in.
 */
public class LoginPacket implements DataReceiver {
	static final int SESSION_TYPE = 2;

	private boolean autoLogin = true;
	private int instanceId = -1;

	/** Whether the login was started by the client itself rather than by the user. */
	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	/** The instance id the reply comes back under. */
	public void setResponse(int instanceId) {
		this.instanceId = instanceId;
	}

	@Override
	public void request() {
		CommunicationService service = CommunicationService.getInstance();
		UserInfo4 user = service != null ? service.getLoginInfo() : null;
		if (service == null || user == null) {
			return;
		}
		try {
			instanceId = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			Logger.logError("LoginPacket", e.getMessage());
			return;
		}
		StringBuilder text = new StringBuilder();
		text.append("reqctrl=1803\r\nmobile=").append(user.getMobileRecord());
		text.append("\r\nuname=").append(user.getUserName());
		text.append("\r\nautologin=").append(autoLogin ? 1 : 0);
		String device = RequestDispatcher.getDeviceInfo();
		if (device != null && device.length() > 0) {
			text.append("\r\nyyblist=").append(device);
		}
		service.sendPrimaryPacket(2616, 1803, instanceId, text.toString());
	}

	@Override
	public void receive(Response response) {
		if (response.getInstanceId() == instanceId && response instanceof ResourceDataReply
				&& ((ResourceDataReply) response).getType() == SESSION_TYPE) {
			byte[] data = ((ResourceDataReply) response).getData();
			CommunicationService service = CommunicationService.getInstance();
			UserInfo4 user = service != null ? service.getLoginInfo() : null;
			if (user != null && data != null) {
				String[] lines = new String(data, PacketWriter.TEXT).split("\n");
				user.loadContent(lines[0].trim());
				user.setSid(lines.length > 1 ? lines[1].trim() : null);
			}
			RequestRegistry.unregister(this);
		}
	}
}
