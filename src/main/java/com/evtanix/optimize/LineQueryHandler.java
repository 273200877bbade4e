/*
 * Handles messages on the thread that created it. What 1 refreshes the query data from a control
 * reply, what 2 shows a login-required toast, and all other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkustrade.hgstock.LineQueryHG;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LineQueryHandler extends Handler {
    final LineQueryHG owner;
    public LineQueryHandler(LineQueryHG owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        // what 1 requires msg.obj to be a CtrlDataReply, or the cast fails.
        case 1:
            LineQueryHG.refreshData(owner, (CtrlDataReply) msg.obj);
            break;
        // Nothing is read from msg for what 2; the toast text always comes from the login_first
        // string.
        case 2: {
            String repResponse = owner.getContext().getResources()
                    .getString(R.string.login_first);
            ToastMaker.makeText(owner.getContext(),
                    repResponse, 4000, 1).show();
            break;
        }
        default:
            break;
        }

    }
}
