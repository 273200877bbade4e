/*
 * Handler for UI updates posted by a MicroLoanDealShowAlone screen, picked by the message's what
 * code.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanDealShowAlone;

public class DealShowAloneHandler extends Handler {
    final MicroLoanDealShowAlone alone;

    private DealShowAloneHandler(MicroLoanDealShowAlone alone) {
        super();
        this.alone = alone;
    }

    public DealShowAloneHandler(MicroLoanDealShowAlone alone, DealShowAloneCloseListener closeListener) {
        this(alone);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // what 1 puts the message text into the info text view.
            case 1:
                if (msg != null) {
                    MicroLoanDealShowAlone.getInfoText(alone).setText((String) msg.obj);
                }
                break;
            // what 2 shows the text in a message dialog; every other what code is ignored.
            case 2:
                alone.showMsgDialog((String) msg.obj);
                break;
        }
    }
}
