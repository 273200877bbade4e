/*
 * Message dispatcher for a WeituoMicroloanDqhtC view. Code 1 passes a FundResponse to the view's
 * static handleResponse, and code 2 toasts the login_first string. Code 3 is what
 * DqhtcItemClickListener sends when a contract number cell is tapped; it submits a request that
 * carries the tapped DqhtcItem.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqhtC;
import com.evtanix.plat.android.HongtaSecurity.R;

public class DqhtcHandler extends Handler {
    final WeituoMicroloanDqhtC view;

    public DqhtcHandler(WeituoMicroloanDqhtC c) {
        view = c;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj != null && msg.obj instanceof FundResponse) {
                    WeituoMicroloanDqhtC.handleResponse(view, (FundResponse) msg.obj);
                }
                break;
            case 2:
                ToastMaker.makeText(
                        view.getContext(),
                        view.getContext().getResources()
                                .getString(R.string.login_first), 4000, 1).show();
                break;
            case 3:
                // The item travels inside the RequestPacket as a RuntimeParam and
                // RequestDispatcher.submitTask hands the packet on. A null or wrong-typed payload
                // sends nothing.
                if (msg.obj != null && msg.obj instanceof DqhtcItem) {
                    DqhtcItem item = (DqhtcItem) msg.obj;
                    RequestPacket req = new RequestPacket(0, 3441);
                    req.setParam(new RuntimeParam(5, item));
                    RequestDispatcher.submitTask(req);
                }
                break;
        }
    }
}
