package com.evtanix.optimize;

import com.evtanix.android.component.FirstPageQS;

/** Redraws the home grid on the UI thread after the message-centre icon changed. */
public class NotifyPushRunnable implements Runnable {

    private final FirstPageQS page;

    public NotifyPushRunnable(FirstPageQS page) {
        this.page = page;
    }

    @Override
    public void run() {
        FirstPageQS.accessAdapter(page).notifyDataSetChanged();
        page.requestLayout();
    }
}
