/*
 * Runnable that, when run, makes a WeituoMicroloanDqht view show its return-message dialog with
 * the url and count taken from a MessageResponse.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqht;

public class DqhtRetMsgTask implements Runnable {
    final WeituoMicroloanDqht view;
    final MessageResponse response;

    public DqhtRetMsgTask(WeituoMicroloanDqht dqht, MessageResponse messageResponse) {
        view = dqht;
        response = messageResponse;
    }

    public void run() {
        view.showRetMsgDialog(response.getUrl(), response.getCount());
    }
}
