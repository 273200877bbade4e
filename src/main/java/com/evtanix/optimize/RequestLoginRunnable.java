/*
 * Sends one control request through the login with fixed numeric arguments and the given content.
 * The flag is passed through unchanged, and an empty string fills the last argument.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;

public class RequestLoginRunnable implements Runnable
{
    final WeituoLogin login;
    final boolean flag;
    final String content;
    
    public RequestLoginRunnable(WeituoLogin weituologin, boolean flag, String content) {
        super();
        this.login = weituologin;
        this.flag = flag;
        this.content = content;
    }
    
    @Override
    public void run() {
        this.login.sendCtrlRequest(this.flag, 2680, 1817, 2021, this.content, "");
    }
}
