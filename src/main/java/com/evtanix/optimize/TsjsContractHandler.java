/*
 * Handles messages for the JhlcTSJSConract screen. It reacts only to what == 2 by showing the
 * login_first string through ToastMaker.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.jhlc.JhlcTSJSConract;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TsjsContractHandler extends Handler {
    final JhlcTSJSConract contract;

    public TsjsContractHandler(JhlcTSJSConract contract) {
        // super() with no arguments attaches this handler to the looper of the thread that creates
        // it.
        super();
        this.contract = contract;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // The text is passed with 4000 and 1 as the further arguments; other message codes
                // fall through unhandled.
                ToastMaker.makeText(contract.getContext(), contract.getContext().getResources()
                        .getString(R.string.login_first), 4000, 1).show();
                break;
        }
    }
}
