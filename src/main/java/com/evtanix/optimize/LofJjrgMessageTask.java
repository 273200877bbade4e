/*
 * Shows the page's return-message dialog with the title and message stored on the LOFjjrg page,
 * read when the task runs rather than when it is created.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFjjrg;

public class LofJjrgMessageTask implements Runnable {
    private final LOFjjrg fjjrg;

    public LofJjrgMessageTask(LOFjjrg fjjrg) {
        this.fjjrg = fjjrg;
    }

    public void run() {
        fjjrg.showRetMsgDialog(
                LOFjjrg.getRetTitle(this.fjjrg),
                LOFjjrg.getRetMessage(this.fjjrg));
    }
}
