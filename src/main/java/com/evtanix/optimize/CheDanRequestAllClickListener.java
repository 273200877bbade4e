/*
 * Click listener that asks its StockOptionCheDanList to run requestCdAll on every click.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;

public class CheDanRequestAllClickListener implements View.OnClickListener {
    final StockOptionCheDanList list;

    public CheDanRequestAllClickListener(StockOptionCheDanList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        this.list.requestCdAll();
    }
}
