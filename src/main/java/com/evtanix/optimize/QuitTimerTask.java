package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;

import java.util.TimerTask;

/**
 * The trading session timed out while the user was away: the trading login is dropped and the
 * next user action leaves the trading pages (HexinApplication.onUserActivity).
 */
public class QuitTimerTask extends TimerTask {

    private final HexinApplication application;

    public QuitTimerTask(HexinApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        UserInfo user = RequestDispatcher.getUserInfo();
        if (user != null) {
            user.setLoggedIn(false);
        }
        RequestDispatcher.sendPacketWithType(2602, 20307, 10000, 0x140000, "");
        application.setWeituoPending(true);
    }
}
