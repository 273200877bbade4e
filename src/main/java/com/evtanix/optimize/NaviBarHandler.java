/*
 * Android Handler for the navigation bar that refreshes the bar on message code 0 and ignores
 * every other code.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.changcheng.FirstPageNaviBarCc;

public class NaviBarHandler extends Handler {
    final FirstPageNaviBarCc navBar;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so refreshes run
     * on that thread.
     */
    public NaviBarHandler(FirstPageNaviBarCc navBar) {
        this.navBar = navBar;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 0:
                FirstPageNaviBarCc.refreshNaviBar(this.navBar);
                break;
        }

    }
}
