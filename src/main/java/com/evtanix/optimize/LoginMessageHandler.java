/*
 * Runs login messages on the thread that created it. What 0 passes msg.obj to
 * handleMessageResponse, what 1 empties the account, password and CommPassword fields, and other
 * codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkustrade.SimpleHkUsLogin;

public class LoginMessageHandler extends Handler {
    final SimpleHkUsLogin login;
    public LoginMessageHandler(SimpleHkUsLogin _login) {
        login = _login;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0: {
            SimpleHkUsLogin.handleMessageResponse(login, msg.obj);
            break;
        }
        case 1:
            // The three fields are cleared together, so no partial credentials stay on screen.
            SimpleHkUsLogin.getAccountEdit(login).setText("");
            SimpleHkUsLogin.getPasswordEdit(login).setText("");
            SimpleHkUsLogin.getCommPasswordEdit(login).setText("");
            break;
        default:
            break;
        }
    }
}
