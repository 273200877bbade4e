package com.evtanix.optimize;

import com.evtanix.android.component.huaxin.WeiTuoChicangPageHuaxin;

/**
 * Posted when the server tells the Huaxin holdings page its data changed (text reply 3058):
 * reloads the page's data on the UI thread.
 */
public class HuaxinRefreshRunnable implements Runnable {

    final WeiTuoChicangPageHuaxin page;

    public HuaxinRefreshRunnable(WeiTuoChicangPageHuaxin page) {
        this.page = page;
    }

    @Override
    public void run() {
        WeiTuoChicangPageHuaxin.refresh(page);
    }
}
