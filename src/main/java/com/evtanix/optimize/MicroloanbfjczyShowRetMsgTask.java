/*
 * Shows the page's result-message dialog, using the page's dialog title as the title and the
 * MessageResponse count as the second argument.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanbfjczy;

public class MicroloanbfjczyShowRetMsgTask implements Runnable {
    final WeituoMicroloanbfjczy page;
    final MessageResponse result;
    public MicroloanbfjczyShowRetMsgTask(WeituoMicroloanbfjczy page, MessageResponse result) {
        this.page = page;
        this.result = result;
    }
    @Override
    public void run() {
        page.showRetMsgDialog(WeituoMicroloanbfjczy.getDialogTitle(page), result.getCount());
    }

}
