/*
 * Click handler for the older Hong Kong holdings page that reloads the holdings list's current
 * page and refreshes the capital info. Each part is null-checked on its own, so one can refresh
 * without the other.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangHKPage;

public class ChicangHKRefreshListener implements View.OnClickListener {
    private final WeiTuoChicangHKPage page;

    public ChicangHKRefreshListener(WeiTuoChicangHKPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (WeiTuoChicangHKPage.getChicangList(page) != null) {
            WeiTuoChicangHKPage.getChicangList(page).requestCurrentPageData();
        }
        if (WeiTuoChicangHKPage.getCapitalInfo(page) != null) {
            WeiTuoChicangHKPage.getCapitalInfo(page).requestByRefresh();
        }
    }
}
