/*
 * Asks a WeituoHistoryWeituoQueryguangzhou query to refresh when clicked, but only if its date
 * range is valid.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQueryguangzhou;

public class GuangzhouQueryRefreshClickListener implements View.OnClickListener {
    final WeituoHistoryWeituoQueryguangzhou query;

    public GuangzhouQueryRefreshClickListener(WeituoHistoryWeituoQueryguangzhou weituoHistoryWeituoQueryguangzhou) {
        this.query = weituoHistoryWeituoQueryguangzhou;
    }

    @Override
    public void onClick(View v) {
        // With an invalid range, the click does nothing at all in this listener.
        if (WeituoHistoryWeituoQueryguangzhou.isDateRangeValid(this.query)) {
            this.query.requestRefresh();
        }
    }
}
