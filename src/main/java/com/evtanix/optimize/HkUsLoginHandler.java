/*
 * Routes messages for a login view by their what code. Code 0 hands msg.obj on as received data,
 * and 1 empties the account, communication-password, verify-code and password fields. Code 3 drops
 * the account names and reloads the accounts, and 6 sends a request and re-shows the account list.
 * Other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeLogin;

public class HkUsLoginHandler extends Handler {
    final HkUsTradeLogin login;

    public HkUsLoginHandler(HkUsTradeLogin hkUsTradeLogin) {
        this.login = hkUsTradeLogin;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                HkUsTradeLogin.handleReceivedData(this.login, msg.obj);
                break;
            case 1:
                HkUsTradeLogin.getAccountInput(this.login).setText("");
                HkUsTradeLogin.getCommPasswordInput(this.login).setText("");
                HkUsTradeLogin.getVerifyCodeInput(this.login).setText("");
                HkUsTradeLogin.getPasswordInput(this.login).setText("");
                break;
            case 3:
                HkUsTradeLogin.setAccountNames(this.login, null);
                // Only the label is null-checked; the names are dropped whether or not it exists.
                if (HkUsTradeLogin.getAccountText(this.login) != null) {
                    HkUsTradeLogin.getAccountText(this.login).setText("");
                }
                this.login.reloadAccounts();
                break;
            case 6:
                HkUsTradeLogin.getPasswordInput(this.login).setText("");
                // arg1 goes into the request text as ctrlvalue_0 and is then reused as the index
                // for showAccounts, so the request and the shown selection use the same number.
                RequestDispatcher.sendRequestDefault(2602, 1803, this.login.getInstanceid(), "reqtype=262144\r\nctrlcount=1\r\nctrlid_0=36609\r\nctrlvalue_0=" + msg.arg1 + "\r\nreqctrl=4483");
                HkUsTradeLogin.showAccounts(this.login, HkUsTradeLogin.getAccountNames(this.login), msg.arg1);
                break;
            default:
                break;
        }
    }
}
