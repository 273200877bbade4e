/*
 * When run, shows the hbJJjjsg page's message dialog with the type and text stored on the page at
 * run time, not at construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;

public class ShowMsgRunnable implements Runnable {
    final hbJJjjsg page;

    public ShowMsgRunnable(hbJJjjsg page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.showMsgDialog(hbJJjjsg.getMsgType(page), hbJJjjsg.getMsgText(page));
    }
}
