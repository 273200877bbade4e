package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.TodayWeituo;

/** Today's orders arrived: sorted (latest first) and shown. Runs on the UI thread. */
public class TodayWeituoDataTask implements Runnable {

    final TodayWeituo owner;

    public TodayWeituoDataTask(TodayWeituo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TodayWeituo.doSortTables(owner);
        TodayWeituo.getEmptyNote(owner).setVisibility(View.GONE);
        TodayWeituo.getAdapter(owner).notifyDataSetChanged();
    }
}
