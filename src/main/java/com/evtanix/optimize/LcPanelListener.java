package com.evtanix.optimize;

import com.evtanix.android.component.huaxin.WeiTuoChicangPageHuaxin;

/**
 * Hears the wealth-product panel (HxLccc) of the Huaxin holdings page: the products' market value
 * is added to the total assets the capital panel shows.
 */
public class LcPanelListener {

    final WeiTuoChicangPageHuaxin page;

    public LcPanelListener(WeiTuoChicangPageHuaxin page) {
        this.page = page;
    }

    /** The wealth products' total market value arrived (UI thread). */
    public void onMarketValue(String value) {
        WeiTuoChicangPageHuaxin.personalCapitalOf(page).addTotalAsset(value);
    }
}
