/*
 * Each press asks the GuoZhaiNiHuiGouFirstPage to request its current page data again.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiNiHuiGouFirstPage;

public class RefreshClickListener implements View.OnClickListener {
    final GuoZhaiNiHuiGouFirstPage page;

    public RefreshClickListener(GuoZhaiNiHuiGouFirstPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.requestCurrentPageData();
    }
}
