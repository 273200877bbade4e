/*
 * Refreshes the new Hong Kong holdings page when a view is clicked. It asks the holdings list to
 * reload its current page and the capital info to refresh, and skips whichever part is null.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangHKPageNew;

public class ChicangHKNewRefreshListener implements View.OnClickListener {
    private final WeiTuoChicangHKPageNew page;

    public ChicangHKNewRefreshListener(WeiTuoChicangHKPageNew page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (WeiTuoChicangHKPageNew.getChicangList(page) != null) {
            WeiTuoChicangHKPageNew.getChicangList(page).requestCurrentPageData();
        }
        if (WeiTuoChicangHKPageNew.getCapitalInfo(page) != null) {
            WeiTuoChicangHKPageNew.getCapitalInfo(page).requestByRefresh();
        }
    }
}
