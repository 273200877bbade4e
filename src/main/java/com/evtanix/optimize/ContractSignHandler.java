/*
 * Receives messages on the handler's thread and passes replies with what == 3 to
 * JhlcContractSign.handleReply.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.jhlc.JhlcContractSign;

public class ContractSignHandler extends Handler {
    final JhlcContractSign sign;

    public ContractSignHandler(JhlcContractSign sign) {
        // The no-argument super() binds this handler to the looper of the thread that constructs
        // it.
        super();
        this.sign = sign;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // msg.obj must be a CtrlDataReply, or the cast throws; any other message code is
                // ignored.
                JhlcContractSign.handleReply(sign, (CtrlDataReply) msg.obj);
                break;
        }
    }
}
