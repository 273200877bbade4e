package com.evtanix.optimize;

import java.util.TimerTask;

class LoginManagerTimeoutTask extends TimerTask {
    final LoginManager manager;
    LoginManagerTimeoutTask(LoginManager loginManager) {
        this.manager = loginManager;
    }

    @Override
    public void run() {
        RequestDispatcher.requestDataC(3, -1);
        manager.cancelTimeout();
    }
}
