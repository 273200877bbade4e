/*
 * Runs LOF page updates by message code on the thread whose Looper was current when this Handler
 * was built. Codes 3 and 4 pass typed replies to LOFjjsh static handlers, 6 shows a login toast,
 * and 7 empties the input fields; unknown codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.lof.LOFjjsh;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LofMessageHandler extends Handler {
    final LOFjjsh host;
    public LofMessageHandler(LOFjjsh host) {
        super();
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 3:
                // A payload of the wrong type is dropped without a cast or an error.
                if(msg.obj instanceof FundResponse){
                    LOFjjsh.handleNewsBundle(host, (FundResponse)msg.obj);
                }
                break;
            case 4:
                if(msg.obj instanceof CtrlDataReply){
                    LOFjjsh.handleCtrlDataReply(host, (CtrlDataReply)msg.obj);
                }
                break;
            case 5:
                if(msg.obj instanceof MessageResponse){
                }
                break;
            case 6:
                // The message text is read from the host's resources each time the toast is shown.
                ToastMaker.makeText(host.getContext(), host.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;
            case 7:
                // clear the input fields
                LOFjjsh.getCodeInput(host).setText("");
                LOFjjsh.getNameView(host).setText("");
                LOFjjsh.getAvailableView(host).setText("");
                LOFjjsh.getAmountInput(host).setText("");
        }

    }
}
