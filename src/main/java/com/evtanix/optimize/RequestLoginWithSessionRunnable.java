/*
 * Sends one control request through the login with its own fixed numeric arguments, the given flag
 * and the given content. Device info from RequestDispatcher fills the last argument and is read
 * when the task runs, not when it is built.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;

public class RequestLoginWithSessionRunnable implements Runnable
{
    final WeituoLogin login;
    final boolean flag;
    final String content;
    
    public RequestLoginWithSessionRunnable(WeituoLogin weituologin, boolean flag, String content) {
        super();
        this.login = weituologin;
        this.flag = flag;
        this.content = content;
    }
    
    @Override
    public void run() {
        this.login.sendCtrlRequest(this.flag, 2616, 1803, 1803, this.content, RequestDispatcher.getDeviceInfo());
    }
}
