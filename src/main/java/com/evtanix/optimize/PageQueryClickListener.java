/*
 * Click listener that dismisses the page's calendar through dismissCalendarFor; the clicked view
 * is not used.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class PageQueryClickListener implements View.OnClickListener {
    final GuoZhaiJiaoYiPage page;

    public PageQueryClickListener(GuoZhaiJiaoYiPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        GuoZhaiJiaoYiPage.dismissCalendarFor(page);
    }
}
