package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;

/**
 * Defers showRetMsgDialog with the reply's getUrl() value to the thread that runs it.
 */
public class ShowRetMsgRunnable implements Runnable {
    final HbjjWtChedan chedan;
    final MessageResponse response;

    public ShowRetMsgRunnable(HbjjWtChedan chedan, MessageResponse response) {
        this.chedan = chedan;
        this.response = response;
    }

    @Override
    public void run() {
        chedan.showRetMsgDialog(response.getUrl());
    }
}
