package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

public class ShowMessageRunnable implements Runnable {
    final hbJJjjsh page;

    public ShowMessageRunnable(hbJJjjsh page) {
        this.page = page;
    }

    @Override
    public void run() {
        // Type and text are read when this runs, so it shows the latest values, not those at
        // posting time.
        page.showMsgDialog(hbJJjjsh.getMsgType(page), hbJJjjsh.getMsgText(page));
    }
}
