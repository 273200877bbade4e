/*
 * When the timer fires, sends one request with fixed arguments through RequestDispatcher and then
 * calls cancelLoginTimerTask on the login; the request is sent before the cancel.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;

import java.util.TimerTask;

public class RefreshTimerTask extends TimerTask
{
    final WeituoLogin login;
    
    public RefreshTimerTask(WeituoLogin weituologin) {
        super();
        this.login = weituologin;
    }
    
    @Override
    public void run() {
        RequestDispatcher.requestDataC(3, -1);
        this.login.cancelLoginTimerTask();
    }
}
