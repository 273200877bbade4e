/*
 * Runnable that shows the return-message dialog, using the title and content read from
 * XinguShengouToday when it runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.XinguShengouToday;

public class ShowRetMsgTask implements Runnable {
    final XinguShengouToday today;

    public ShowRetMsgTask(XinguShengouToday today) {
        this.today = today;
    }

    @Override
    public void run() {
        today.showRetMsgDialog(XinguShengouToday.getRetMsgTitle(today),
                XinguShengouToday.getRetMsgContent(today));
    }
}
