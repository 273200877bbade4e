/*
 * Dispatches messages for a WeituoMicroloanDqht view on the thread whose Looper was current when
 * the handler was built. Code 1 passes a FundResponse payload to the view's static handleResponse,
 * and code 2 toasts the login_first string; other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqht;
import com.evtanix.plat.android.HongtaSecurity.R;

public class DqhtHandler extends Handler {
    final WeituoMicroloanDqht view;

    public DqhtHandler(WeituoMicroloanDqht dqht) {
        view = dqht;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A payload that is null or not a FundResponse fails this check and is dropped.
                if (msg.obj instanceof FundResponse) {
                    WeituoMicroloanDqht.handleResponse(view, (FundResponse) msg.obj);
                }
                break;
            case 2:
                ToastMaker.makeText(
                        view.getContext(),
                        view.getContext().getResources()
                                .getString(R.string.login_first), 4000, 1).show();
                break;
        }
    }
}
