/*
 * Submits one fixed request, marked as not needing login, but only when an activity host exists
 * and its activity is a Hexin that is not exiting. Without a host, with another activity type, or
 * while exiting, it does nothing.
 */
package com.evtanix.optimize;

import android.app.Activity;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.Hexin;

public class CheckHexinActivityRunnable implements Runnable
{
    final WeituoLogin login;
    
    public CheckHexinActivityRunnable(WeituoLogin weituologin) {
        super();
        this.login = weituologin;
    }
    
    @Override
    public void run() {
        if (RequestDispatcher.getActivityHost() != null) {
            final Activity activity = RequestDispatcher.getActivityHost().getActivity();
            if (activity instanceof Hexin && !((Hexin)activity).isExiting()) {
                final RequestPacket actionrequest = new RequestPacket(0, 3060);
                actionrequest.setNeedLogin(false);
                RequestDispatcher.submitTask(actionrequest);
            }
        }
    }
}
