/*
 * Click handler that asks the StockOptionXQAuto page it was built with to refresh its list,
 * through that class's static refreshList.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

public class AutoQueryClickListener implements View.OnClickListener {

    final StockOptionXQAuto xqAuto;

    public AutoQueryClickListener(StockOptionXQAuto auto) {
        this.xqAuto = auto;
    }

    public void onClick(View view) {

        StockOptionXQAuto.refreshList(xqAuto);
    }
}
