/*
 * Passes messages to the HKtpsb owner on the thread whose looper this handler was created on. A
 * what of 1 carries a CtrlDataReply for handleReply, a what of 2 carries a String for
 * handleTextMessage, and other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkstock.HKtpsb;

public class HKtpsbHandler extends Handler {
    final HKtpsb owner;

    public HKtpsbHandler(HKtpsb ktpsb) {
        owner = ktpsb;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                CtrlDataReply reply = (CtrlDataReply) msg.obj;
                HKtpsb.handleReply(owner, reply);
                break;
            case 2:
                String text = (String) msg.obj;
                HKtpsb.handleTextMessage(owner, text);
                break;
        }
    }
}
