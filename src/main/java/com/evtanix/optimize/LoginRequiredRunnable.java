package com.evtanix.optimize;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;
import com.evtanix.plat.android.HongtaSecurity.R;

/** The fund account page needs a trading login: tells so (the login page opens). */
public class LoginRequiredRunnable implements Runnable {
    final KFSJJkh owner;

    public LoginRequiredRunnable(KFSJJkh owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastMaker.makeText(owner.getContext(), owner.getResources().getString(R.string.login_first),
                4000, 1).show();
    }
}
