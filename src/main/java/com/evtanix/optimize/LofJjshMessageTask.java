/*
 * Shows the LOFjjsh page's return-message dialog with the title and message stored on the page
 * when the task runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

public class LofJjshMessageTask implements Runnable {
    private final LOFjjsh fjjsh;

    public LofJjshMessageTask(LOFjjsh fjjsh) {
        this.fjjsh = fjjsh;
    }

    public void run() {
        fjjsh.showRetMsgDialog(LOFjjsh.getRetTitle(this.fjjsh), LOFjjsh.getRetMessage(this.fjjsh));
    }
}
