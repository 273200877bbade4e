/*
 * Runnable that asks the login screen to show a dialog whose title and message are two string
 * resources, looked up from the login's context when it runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowAuthErrorTask implements Runnable {
    final WeituoLogin login;

    public ShowAuthErrorTask(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        this.login.showDialog(this.login.getContext().getText(R.string.revise_notice), this.login.getContext().getText(R.string.wt_notice_authenticode_error));
    }
}
