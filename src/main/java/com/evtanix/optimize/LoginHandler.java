/*
 * Applies login-screen updates chosen by message.what. Codes other than 0, 1, 5 and 7 are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeituoLogin;

public class LoginHandler extends Handler {
	final WeituoLogin login;

	public LoginHandler(WeituoLogin paramWeituoLogin) {
		this.login = paramWeituoLogin;
	}

	@Override
	public void handleMessage(Message message) {
		int what = message.what;
		switch (what) {
		default:
			break;
		case 0:
			WeituoLogin.accessSetCtrlVisible(this.login, message.obj);
			break;
		case 1:
			// Code 1 clears every credential field; the pass-type field is cleared only when it
			// exists.
			this.login.accountEdit.setText("");
			WeituoLogin.accessComPasswordEdit(this.login).setText("");
			WeituoLogin.accessDynamicPasswordEdit(this.login).setText("");
			WeituoLogin.accessTradePasswordEdit(this.login).setText("");
			if (WeituoLogin.accessChangePassTypeEdit(this.login) != null)
				WeituoLogin.accessChangePassTypeEdit(this.login).setText("");
			break;
		case 5:
			WeituoLogin.accessTradePasswordEdit(this.login).setText("");
			// message.arg1 is both the request's ctrlvalue_0 and the last argument to
			// accessShowAccountItems; with arg1 = 3 the body ends "ctrlvalue_0=3\r\nreqctrl=4483".
			String str = "reqtype=262144\r\nctrlcount=1\r\nctrlid_0=36609\r\nctrlvalue_0=" + message.arg1
					+ "\r\nreqctrl=4483";
			RequestDispatcher.sendRequestDefault(2602, 1803, login.getInstanceid(), str);
			WeituoLogin.accessShowAccountItems(this.login, WeituoLogin.accessYybNames(this.login), message.arg1);
			// Masking with 0x17 keeps only bits 0, 1, 2 and 4 of the save state, so 0x1F becomes
			// 0x17 and 0x08 becomes 0.
			WeituoLogin.accessSetSaveAccountState(this.login, WeituoLogin.accessSaveAccountState(this.login) & 0x17);
			WeituoLogin.accessRefreshAccountInfo(this.login);
			break;
		case 7:
			WeituoLogin.accessSendPassTypeRequest(this.login);
			break;
		}
	}
}
