package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostReloginTask implements Runnable {
    final WeituoHost host;

    public WeituoHostReloginTask(final WeituoHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        final UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null) {
            // The relogin flag is set before the request goes out.
            userInfo.setNeedRelogin(true);
        }
        if (WeituoHost.getReloginAccount(host) != null) {
            // The account is saved under the host's key only when one is present.
            PreferenceStore.putString(host.getContext(), "_sp_save_stock_option_relogin_account", WeituoHost.getReloginAccountKey(host), WeituoHost.getReloginAccount(host));
        }
        RequestPacket actionRequest = new RequestPacket(0, 3601);
        // With a relogin parameter, the request becomes 3616 carrying that parameter. Otherwise
        // plain 3601 is sent.
        if (WeituoHost.getReloginParam(host) != null) {
            actionRequest = new RequestPacket(0, 3616);
            actionRequest.setParam(WeituoHost.getReloginParam(host));
        }
        RequestDispatcher.submitTask(actionRequest);
    }
}
