/*
 * Shows the login's notice dialog with the authentication-code error text and then asks the login
 * for a new code; the dialog is requested first.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowAuthcodeErrorRunnable implements Runnable
{
    final WeituoLogin login;
    
    public ShowAuthcodeErrorRunnable(WeituoLogin weituologin) {
        super();
        this.login = weituologin;
    }
    
    @Override
    public void run() {
        this.login.showDialog(this.login.getContext().getText(R.string.revise_notice), this.login.getContext().getText(R.string.wt_notice_authenticode_error));
        WeituoLogin.accessGetNewAuthentiCode(this.login);
    }
}
