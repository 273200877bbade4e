/*
 * Runnable that forwards its flag and text to AbstractWeituoLogin.sendLogin along with fixed
 * numeric codes and RequestDispatcher.getDeviceInfo(); the device info is read when the task runs,
 * not when it is built.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.AbstractWeituoLogin;

public class LoginTask implements Runnable {
    final AbstractWeituoLogin login;
    final boolean flag;
    final String text;

    public LoginTask(AbstractWeituoLogin login, boolean flag, String text) {
        this.login = login;
        this.flag = flag;
        this.text = text;
    }

    public void run() {
        AbstractWeituoLogin.sendLogin(this.login, this.flag, 2616, 1803, 1803, this.text, RequestDispatcher.getDeviceInfo());
    }
}
