/*
 * After a filter pass finishes, calls keepRange(0, 3) on the page's adapter when the result count
 * exceeds three; counts of three or fewer leave the list as it is.
 */
package com.evtanix.optimize;

import android.widget.Filter;

import com.evtanix.android.weituo.component.otc.OTCFirstPage;

public class OtcFirstPageFilterListener implements Filter.FilterListener {
    final OTCFirstPage page;

    public OtcFirstPageFilterListener(OTCFirstPage page) {
        this.page = page;
    }

    @Override
    public void onFilterComplete(int item) {
        if (item > 3) {
            page.ta.keepRange(0, 3);
        }
    }
}
