package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;
import com.evtanix.plat.android.HongtaSecurity.R;

/** The collective-plan account page needs a trading login: tells so (the login page opens). */
public class JhlcLoginTask implements Runnable {
    final JHLCkh owner;

    public JhlcLoginTask(JHLCkh owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastMaker.makeText(owner.getContext(), owner.getResources().getString(R.string.login_first),
                4000, 1).show();
    }
}
