/*
 * Checks a typed phone account against the server and, when the account passes, can go on to log
 * in. The constructor registers this object for replies, and check sends the request under that
 * id. receive drops the id, parses the reply table and records the outcome on the shared LoginSP,
 * posting one UI runnable for the result. If check was called with onlyVerify false, the pending
 * flag it set lets receive send the login request. The login branch clears that flag whether it
 * sends the login or stops on an empty password.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.LoginSP;

import java.io.ByteArrayInputStream;

public class AccountCheckCallback implements DataReceiver {
	private int callbackId;
	final LoginSP loginView;

	/**
	 * If registration throws, the trace is printed and callbackId is left at -1.
	 */
	public AccountCheckCallback(LoginSP sp) {
		loginView = sp;
		int temp = -1;
		try {
			temp = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		callbackId = temp;
	}

	/**
	 * Asks the server about the account typed (frame 4212, page 1104, proxy host ckmobile): its
	 * registration and the carrier and area of its phone. Unless onlyVerify, the login goes on
	 * when the account passes.
	 */
	public void check(boolean onlyVerify) {
		// The flag is set before sending so that receive knows to go on to the login; a
		// verify-only check leaves the flag as it was.
		if (!onlyVerify) {
			LoginSP.setLoginPending(loginView, true);
		}
		// The account is trimmed for the check, but the login in receive reads the username field
		// without trimming.
		String account = LoginSP.getUsernameInput(loginView).getText().toString().trim();
		RequestDispatcher.sendRequestDefault(4212, 1104, callbackId,
				"host=ckmobile\r\nurl=verify?reqtype=check_mobile&mobile=" + account);
	}

	@Override
	public void request() {
	}

	public void onStateChanged(boolean succ) {
	}

	public void receive(Response response) {
		// The id is dropped as soon as any reply arrives, and the account is marked checked
		// whatever the reply holds.
		RequestRegistry.unregister(callbackId);
		LoginSP.setAccountChecked(loginView, true);
		if (response instanceof ResourceDataReply) {
			ResourceDataReply packet = (ResourceDataReply) response;
			ByteArrayInputStream is = new ByteArrayInputStream(packet.getData());
			ParsedData data = ResponseParser.parse(null, is);
			if (data instanceof NewsTable) {
				NewsTable resp = (NewsTable) data;
				// A code of "-1" marks the account invalid and shows the not-registered error
				// without reading the other values.
				if ("-1".equals(resp.getValues("code")[0])) {
					LoginSP.setAccountValid(loginView, false);
					loginView.post(new ShowNotRegisteredError(this));
				} else {
					String mobile = resp.getValues("ckmobile")[0];
					String province_str = resp.getValues("ckmobile_sp")[0];
					String area = resp.getValues("ckmobile_area")[0];
					if (mobile == null || "".equals(mobile)) {
						LoginSP.setAccountValid(loginView, false);
						loginView.post(new ShowNotRegisteredAlert(this));
					} else if (province_str == null
							|| "".equals(province_str)) {
						showNotSupported();
						return;
					} else {
						// A supported province of "0" accepts any province; any other value must
						// equal the reply's province exactly.
						if (!"0".equals(LoginSP.getSupportedProvince(loginView))) {
							if (!province_str.equals(LoginSP.getSupportedProvince(loginView))) {
								showNotSupported();
								return;
							}
						}
						// The area is checked only when a supported area is set; then a missing
						// area or a different area fails.
						if (LoginSP.getSupportedArea(loginView) != null
								&& !"".equals(LoginSP.getSupportedArea(loginView))) {
							if (area == null || "".equals(area)) {
								showNotSupported();
								return;
							}
							if (!area.equals(LoginSP.getSupportedArea(loginView))) {
								showNotSupported();
								return;
							}
						}
						LoginSP.setAccountValid(loginView, true);
						loginView.post(new ShowAccountSuccessIcon(this));
						// The checked number is stored as the mobile record override on the shared
						// login info.
						UserInfo4 info = RequestDispatcher.getLoginInfo();
						info.setMobileRecordOverride(mobile);
						if (LoginSP.isLoginPending(loginView)) {
							String username = LoginSP.getUsernameInput(loginView).getText()
									.toString();
							String password = LoginSP.getPasswordInput(loginView).getText()
									.toString();
							// An empty password stops the login and clears the pending flag
							// instead of sending.
							if (password == null || "".equals(password)) {
								LoginSP.onPasswordEmpty(loginView);
								LoginSP.setLoginPending(loginView, false);
								return;
							}
							// The request is stored on LoginSP first, and sendTypeD is given the
							// stored request.
							LoginSP.setLoginRequest(loginView, new LoginSpRequest(
									loginView, username, password));
							RequestDispatcher.sendTypeD(LoginSP.getLoginRequest(loginView));
							LoginSP.onLoginRequestSent(loginView);
							LoginSP.setLoginPending(loginView, false);
						}
					}
				}
			}
		}
	}

	private void showNotSupported() {
		LoginSP.setAccountValid(loginView, false);
		loginView.post(new ShowNotSupportedError(this));
	}
}
