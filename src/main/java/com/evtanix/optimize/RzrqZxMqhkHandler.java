/*
 * Dispatches messages for the owner by msg.what: 1 applies a price reply and 2 routes a server
 * message by its count. 3, 6 and 8 reset the form and request the stock code carried in msg.obj, 4
 * and 9 pass a result holder on, and 5 shows a login notice. Each case casts msg.obj to the type
 * it expects, so a sender must pair each what code with the matching object.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqZxMqhkHandler extends Handler {
    final RzrqZxMqhk owner;

    public RzrqZxMqhkHandler(RzrqZxMqhk rzrqZxMqhk) {
        this.owner = rzrqZxMqhk;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                RzrqZxMqhk.handlePriceResponse(this.owner, (CtrlDataReply) msg.obj);
                return;
            case 2:
                MessageResponse mr = (MessageResponse) msg.obj;
                // Count 3004 shows the message dialog with its flag true, 3020 goes to the confirm
                // handler, and any other count shows the dialog with the flag false.
                switch (mr.getCount()) {
                    case 3004:
                        this.owner.showMsgDialog(0, mr.getUrl(), true);
                        return;
                    case 3020:
                        RzrqZxMqhk.handleConfirmMessage(this.owner, mr);
                        return;
                    default:
                        this.owner.showMsgDialog(0, mr.getUrl(), false);
                        return;
                }
            // Sent by the query click with a code of six or more characters. The code field is
            // filled only when it exists, but the request runs either way.
            case 3:
                this.owner.clear(true);
                if (RzrqZxMqhk.getStockCodeEdit(this.owner) != null) {
                    RzrqZxMqhk.getStockCodeEdit(this.owner).setText((String) msg.obj);
                }
                RzrqZxMqhk.requestStockCode(this.owner, (String) msg.obj);
                return;
            case 4:
                RzrqZxMqhk.handleResult(this.owner, (RzrqZxMqhkResultHolder) msg.obj);
                return;
            case 5:
                ToastMaker.makeText(this.owner.getContext(), this.owner.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                return;
            // Unlike code 3, this sets the clear-all flag to true and clears focus both before and
            // after filling the code field.
            case 6:
                RzrqZxMqhk.setClearAll(this.owner, true);
                this.owner.clear(true);
                this.owner.clearFocus();
                if (RzrqZxMqhk.getStockCodeEdit(this.owner) != null) {
                    RzrqZxMqhk.getStockCodeEdit(this.owner).setText((String) msg.obj);
                }
                this.owner.clearFocus();
                RzrqZxMqhk.requestStockCode(this.owner, (String) msg.obj);
                return;
            case 7:
                if (msg.obj instanceof FundResponse) {
                    return;
                }
                return;
            // Sets clear-all to false, clears with a false flag and requests the code, leaving the
            // code field's text untouched.
            case 8:
                RzrqZxMqhk.setClearAll(this.owner, false);
                this.owner.clear(false);
                RzrqZxMqhk.requestStockCode(this.owner, (String) msg.obj);
                return;
            case 9:
                RzrqZxMqhk.handleResultDialog(this.owner, (RzrqZxMqhkResultHolder) msg.obj);
                return;
            default:
                return;
        }
    }
}
