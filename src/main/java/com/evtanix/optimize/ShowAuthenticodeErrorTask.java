package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows the same dialog as ShowAuthErrorTask, using the same title and message resources.
 */
public class ShowAuthenticodeErrorTask implements Runnable {
    final WeituoLogin login;

    public ShowAuthenticodeErrorTask(final WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        this.login.showDialog(this.login.getContext().getText(R.string.revise_notice), this.login.getContext().getText(R.string.wt_notice_authenticode_error));
    }
}
