package com.evtanix.optimize;

import com.evtanix.android.weituo.component.TodayWeituo;

/** The answer 3024 (the order chosen to cancel) opens the cancel dialog. UI thread. */
public class TodayWeituoCheDanDialogTask implements Runnable {

    final TodayWeituo owner;
    final MessageResponse entry;

    public TodayWeituoCheDanDialogTask(TodayWeituo owner, MessageResponse entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        TodayWeituo.doShowCheDanDialog(owner, entry);
    }
}
