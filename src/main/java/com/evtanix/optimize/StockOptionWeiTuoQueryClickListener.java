package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionWeiTuoQuery;

public class StockOptionWeiTuoQueryClickListener implements View.OnClickListener {

    final StockOptionWeiTuoQuery query;

    public StockOptionWeiTuoQueryClickListener(StockOptionWeiTuoQuery w) {
        this.query = w;
    }

    /**
     * Every click on the bound view calls doQuery on the owning query view.
     */
    public void onClick(View view) {
        StockOptionWeiTuoQuery.doQuery(query);
    }
}
