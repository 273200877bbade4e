package com.evtanix.optimize;

import com.evtanix.plat.android.CommunicationService;

/**
 * Base of the requests about the user's account on the quote server (login, register, phone
 * binding). It is sent through {@link RequestRegistry#send(PacketTypeD)}, which registers it and
 * sets {@link #instanceId} before calling {@link #request()}. The replies it handles:
 * <ul>
 * <li>a resource of type 2, the session: a first line of user fields ("uname=..&signvalid=..")
 * and a second line with the session id ("uid,permissions,expiry"), loaded into the user's
 * {@link UserInfo4}, then {@link #onLoginSuccess()};</li>
 * <li>a text reply: its content goes to {@link #onMessage(String)}; a negative id is an error
 * code and also goes to {@link #onError(int)}.</li>
 * </ul>
 */
public abstract class PacketTypeD implements DataReceiver {
	static final int SESSION_TYPE = 2;

	protected int instanceId = -1;

	@Override
	public void receive(Response response) {
		if (response instanceof ResourceDataReply
				&& ((ResourceDataReply) response).getType() == SESSION_TYPE) {
			byte[] data = ((ResourceDataReply) response).getData();
			CommunicationService service = CommunicationService.getInstance();
			UserInfo4 user = service != null ? service.getLoginInfo() : null;
			if (user != null && data != null) {
				String[] lines = new String(data, PacketWriter.TEXT).split("\n");
				user.loadContent(lines[0].trim());
				user.setSid(lines.length > 1 ? lines[1].trim() : null);
			}
			onLoginSuccess();
		} else if (response instanceof MessageResponse) {
			MessageResponse text = (MessageResponse) response;
			onMessage(text.getUrl());
			if (text.getCount() < 0) {
				onError(text.getCount());
			}
		}
	}

	/** A message of the server; returns whether it was shown. */
	public boolean onMessage(String msg) {
		return false;
	}

	/** The session is logged in; the request is done and leaves the registry. */
	public void onLoginSuccess() {
		RequestRegistry.unregister(this);
	}

	/** The server refused the request with the code. */
	public void onError(int code) {
	}
}
