package com.evtanix.optimize;

import com.evtanix.app.QsConfigManager;
import com.evtanix.plat.android.CommunicationService;

/**
 * The login of the user's session on the quote server (frame 2054, page 1001, reqctrl 4304, the
 * user name in control 34338 and the password in 34339), with the user saved in user_info.dat; a
 * user without a name gets a guest session ("mt_" user); the client information of
 * {@link DataCenter} follows as more key=value lines. Sent by the service each time its
 * connection comes up and by the main screen when no user is logged in. Once the session is
 * authorised, the broker's configuration is synchronised (once a day, see
 * {@link QsConfigManager#syncConfig()}) and so is the local stock table ({@link StockTableSync}).
 */
public class LoginPacket extends PacketTypeD {
	private boolean autoLogin = true;

	/** Whether the login was started by the client itself rather than by the user. */
	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	/** The instance id the reply comes back under (as returned by RequestRegistry.send). */
	public void setResponse(int instanceId) {
		this.instanceId = instanceId;
	}

	@Override
	public void request() {
		CommunicationService service = CommunicationService.getInstance();
		if (service == null) {
			return;
		}
		UserInfo4 user = service.getLoginInfo();
		String name = user.getUserName();
		String password = user.getPassword();
		StringBuilder text = new StringBuilder();
		text.append("ctrlcount=2\r\nctrlid_0=34338\r\nctrlvalue_0=").append(name)
				.append("\r\nctrlid_1=34339\r\nctrlvalue_1=").append(password == null ? "" : password)
				.append("\r\nreqctrl=4304\r\nautologin=").append(autoLogin ? 1 : 0);
		String clientInfo = DataCenter.getInstance().getClientInfo();
		if (clientInfo != null) {
			text.append("\r\n").append(clientInfo.trim());
		}
		service.sendPrimaryPacket(2054, 1001, instanceId, text.toString());
	}

	@Override
	public void onLoginSuccess() {
		super.onLoginSuccess();
		QsConfigManager.getInstance().syncConfig();
		new StockTableSync().request();
	}
}
