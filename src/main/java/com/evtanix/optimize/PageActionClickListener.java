/*
 * Click listener that asks the page to refresh its data through refreshDataFor; the clicked view
 * is not used.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class PageActionClickListener implements View.OnClickListener {
    final GuoZhaiJiaoYiPage page;

    public PageActionClickListener(GuoZhaiJiaoYiPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        GuoZhaiJiaoYiPage.refreshDataFor(page);
    }
}
