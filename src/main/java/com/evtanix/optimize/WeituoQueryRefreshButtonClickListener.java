package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQuery;

/**
 * Behaves the same as WeituoQueryRefreshClickListener: a click refreshes only when the date range
 * passes the check.
 */
public class WeituoQueryRefreshButtonClickListener implements View.OnClickListener {
    final WeituoHistoryWeituoQuery query;

    public WeituoQueryRefreshButtonClickListener(WeituoHistoryWeituoQuery weituoHistoryWeituoQuery) {
        this.query = weituoHistoryWeituoQuery;
    }

    @Override
    public void onClick(View v) {
        if (WeituoHistoryWeituoQuery.isDateRangeValid(this.query)) {
            this.query.requestRefresh();
        }
    }
}
