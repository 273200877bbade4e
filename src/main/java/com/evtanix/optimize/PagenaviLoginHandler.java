/*
 * Keeps a reference to the login view, but handleMessage reads nothing, so no message sent here
 * has any effect.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkustrade.PagenaviHkUsWeituoLogin;

public class PagenaviLoginHandler extends Handler {
    final PagenaviHkUsWeituoLogin login;
    public PagenaviLoginHandler(PagenaviHkUsWeituoLogin _login) {
        login = _login;
    }
    @Override
    public void handleMessage(Message msg) {
    }
}
