package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.huaxin.WeiTuoChicangPageHuaxin;

/**
 * The refresh button of the Huaxin holdings page: reloads the capital, the stocks and the wealth
 * products.
 */
public class HuaxinRefreshClickListener implements View.OnClickListener {

    final WeiTuoChicangPageHuaxin page;

    public HuaxinRefreshClickListener(WeiTuoChicangPageHuaxin page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        WeiTuoChicangPageHuaxin.refresh(page);
    }
}
