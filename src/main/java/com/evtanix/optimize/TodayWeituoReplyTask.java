package com.evtanix.optimize;

import com.evtanix.android.weituo.component.TodayWeituo;

/** Any other text answer: shown as it is. UI thread. */
public class TodayWeituoReplyTask implements Runnable {

    final TodayWeituo owner;
    final MessageResponse entry;

    public TodayWeituoReplyTask(TodayWeituo owner, MessageResponse entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        new TodayWeituoMessageTask(owner, entry.getName(), entry.getUrl(), entry.getCount()).run();
    }
}
