/*
 * Runnable that makes a WeituoMicroloanCpqxll view show its return-message dialog, passing the url
 * and count read from a MessageResponse at the moment it runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanCpqxll;

public class CpqxllRetMsgTask implements Runnable {
    final WeituoMicroloanCpqxll view;
    final MessageResponse response;

    public CpqxllRetMsgTask(WeituoMicroloanCpqxll cpqxll, MessageResponse messageResponse) {
        view = cpqxll;
        response = messageResponse;
    }

    public void run() {
        view.showRetMsgDialog(response.getUrl(), response.getCount());
    }
}
