/*
 * Login request packet for LoginSP. request builds the login string from the stored user name and
 * password and sends it under this packet's instanceId. Server messages go to the view's login
 * listener, and onMessage returns the listener's result. On success the base handling runs before
 * the listener's onSuccess.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.LoginSP;

public class LoginSpRequest extends PacketTypeD {
	final LoginSP loginView;
	private String userName;
	private String password;

	public LoginSpRequest(LoginSP sp, String username, String password) {
		loginView = sp;
		userName = username;
		this.password = password;
	}

	@Override
	public void request() {
		sendRequest(LoginSP.buildLoginRequest(loginView, userName, password));
	}

	private void sendRequest(String request) {
		RequestDispatcher.sendRequestDefault(2054, 1001, instanceId, request);
	}

	@Override
	public boolean onMessage(String msg) {
		return LoginSP.getLoginListener(loginView).showMessage(msg);
	}

	@Override
	public void onLoginSuccess() {
		super.onLoginSuccess();
		LoginSP.getLoginListener(loginView).onSuccess();
	}

	/**
	 * Every error code sends the same fixed flag packet.
	 */
	@Override
	public void onError(int code) {
		RequestDispatcher.sendPacketFlag(2201, -1, -1, 1, "", false);
	}

}
