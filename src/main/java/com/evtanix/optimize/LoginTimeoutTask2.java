package com.evtanix.optimize;

import java.util.TimerTask;

class LoginTimeoutTask2 extends TimerTask {
    final LoginManager manager;
    LoginTimeoutTask2(LoginManager loginManager) {
        this.manager = loginManager;
    }

    @Override
    public void run() {
        RequestDispatcher.requestDataC(3, -1);
        manager.cancelTimeout();
    }
}
