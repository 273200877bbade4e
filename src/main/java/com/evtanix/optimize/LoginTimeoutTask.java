/*
 * TimerTask that, when it fires, calls RequestDispatcher.requestDataC(3, -1) and then the login's
 * onLoginTimeout, in that order, on the Timer's own thread.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.AbstractWeituoLogin;

import java.util.TimerTask;

public class LoginTimeoutTask extends TimerTask {
    final AbstractWeituoLogin login;

    public LoginTimeoutTask(AbstractWeituoLogin login) {
        this.login = login;
    }

    public void run() {
        RequestDispatcher.requestDataC(3, -1);
        this.login.onLoginTimeout();
    }
}
