/*
 * Shows a long toast with a fixed message on the history page. As a Runnable it can be posted to
 * the main thread, where the toast has to be made.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;

public class ShowEmptyListToastTask implements Runnable {
    final WeituoHistoryQuery page;

    public ShowEmptyListToastTask(WeituoHistoryQuery page) {
        this.page = page;
    }

    @Override
    public void run() {
        Toast.makeText(page.getContext(), "没有列表信息",
                Toast.LENGTH_LONG).show();
    }
}
