package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.TodayWeituo;

/** No orders today: the list empties and the note shows. Runs on the UI thread. */
public class TodayWeituoEmptyTask implements Runnable {

    final TodayWeituo owner;

    public TodayWeituoEmptyTask(TodayWeituo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TodayWeituo.getAdapter(owner).notifyDataSetChanged();
        TodayWeituo.getEmptyNote(owner).setVisibility(View.VISIBLE);
    }
}
