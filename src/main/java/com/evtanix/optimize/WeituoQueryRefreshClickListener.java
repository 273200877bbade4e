/*
 * Asks a WeituoHistoryWeituoQuery to refresh when clicked, provided its date range is valid.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQuery;

public class WeituoQueryRefreshClickListener implements View.OnClickListener {
    final WeituoHistoryWeituoQuery query;

    public WeituoQueryRefreshClickListener(WeituoHistoryWeituoQuery weituoHistoryWeituoQuery) {
        this.query = weituoHistoryWeituoQuery;
    }

    @Override
    public void onClick(View v) {
        // With an invalid range, the click has no effect in this listener.
        if (WeituoHistoryWeituoQuery.isDateRangeValid(this.query)) {
            this.query.requestRefresh();
        }
    }
}
