/*
 * Applies results to a hbJJjjsg page on the handler's thread. Price replies go to
 * handlePriceResponse, and the reset code empties the account, price, quantity, amount and code
 * fields in one pass.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ClearHandler extends Handler {
    final hbJJjjsg page;

    public ClearHandler(hbJJjjsg page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message message) {
        // Code 4 passes a CtrlDataReply to the page, 6 shows the login toast, and 7 empties all
        // five inputs; other codes are ignored.
        switch (message.what) {
            case 4:
                // A what 4 whose obj is not a CtrlDataReply, including null, leaves the page
                // untouched.
                if (message.obj instanceof CtrlDataReply) {
                    hbJJjjsg.handlePriceResponse(page, (CtrlDataReply) message.obj);
                }
                break;
            case 6:
                String msg = page.getContext().getResources().getString(R.string.login_first);
                // The toast uses duration 4000 and style 1, the same arguments as the other
                // login_first toasts.
                ToastMaker.makeText(page.getContext(), msg, 4000, 1).show();
                break;
            case 7:
                hbJJjjsg.getAccountInput(page).setText("");
                hbJJjjsg.getPriceEdit(page).setText("");
                hbJJjjsg.getQtyEdit(page).setText("");
                hbJJjjsg.getAmountEdit(page).setText("");
                hbJJjjsg.getCodeEdit(page).setText("");
                break;
        }
    }
}
