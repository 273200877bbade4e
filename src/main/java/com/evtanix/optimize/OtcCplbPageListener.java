/*
 * Forwards page-change events to the page's adapter, which slices its stored product list to the
 * selected page.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCCPLB;

public class OtcCplbPageListener implements OtcCplbPageChangeListener {
    final OTCCPLB page;

    public OtcCplbPageListener(OTCCPLB page) {
        this.page = page;
    }

    @Override
    public void onPageChanged(int currentIndex, int pageCount) {
        page.ta.updatePage(currentIndex, pageCount);
    }
}
