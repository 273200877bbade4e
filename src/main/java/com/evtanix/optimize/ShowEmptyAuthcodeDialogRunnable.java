/*
 * Shows the login's notice dialog with the empty authentication-code text; it requests no new code
 * and changes no state.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowEmptyAuthcodeDialogRunnable implements Runnable
{
    final WeituoLogin login;
    
    public ShowEmptyAuthcodeDialogRunnable(WeituoLogin weituologin) {
        super();
        this.login = weituologin;
    }
    
    @Override
    public void run() {
        this.login.showDialog(this.login.getContext().getText(R.string.revise_notice), this.login.getContext().getText(R.string.wt_notice_authenticode_empty));
    }
}
