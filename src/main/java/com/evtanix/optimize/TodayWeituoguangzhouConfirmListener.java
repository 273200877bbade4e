package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.TodayWeituoguangzhou;

/** The confirm button of the Guangzhou order list loads the list again. */
public class TodayWeituoguangzhouConfirmListener implements View.OnClickListener {

    final TodayWeituoguangzhou page;

    public TodayWeituoguangzhouConfirmListener(TodayWeituoguangzhou page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.refreshRequest();
    }
}
