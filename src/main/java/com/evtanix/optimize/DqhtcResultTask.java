/*
 * Runnable that passes only the url from a MessageResponse to
 * WeituoMicroloanDqhtC.showResultMessage for the given view when it runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqhtC;

public class DqhtcResultTask implements Runnable {
    final WeituoMicroloanDqhtC view;
    final MessageResponse response;

    public DqhtcResultTask(WeituoMicroloanDqhtC c, MessageResponse messageResponse) {
        view = c;
        response = messageResponse;
    }

    public void run() {
        WeituoMicroloanDqhtC.showResultMessage(view, response.getUrl());
    }
}
