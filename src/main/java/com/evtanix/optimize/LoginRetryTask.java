package com.evtanix.optimize;

import android.content.Intent;

import com.evtanix.plat.android.CommunicationService;
import com.evtanix.plat.android.Hexin;

/**
 * The main activity resumed without a connection: once the network is back, the connection
 * service is asked to connect to the quote server again.
 */
public class LoginRetryTask implements Runnable {

    private final Hexin activity;

    public LoginRetryTask(Hexin activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || !NetworkMonitor.getInstance().isConnected()) {
            return;
        }
        Intent intent = new Intent(activity, CommunicationService.class);
        intent.putExtra("hexin_connect_hangqing_flag_key", "hexin_connect_hangqing_flag");
        activity.startService(intent);
    }
}
