package com.evtanix.android.weituo.component.ggqq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.ChiCangLoadTask;
import com.evtanix.optimize.ChiCangRefreshListener;
import com.evtanix.optimize.ChiCangTableTask;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 持仓查询 (frame 3617): the option positions and the funds of the option account, as on the
 * option home, with a refresh button that clears the list until the answer comes.
 */
public class StockOptionChiCangQuery extends StockOptionFristPage {

    public StockOptionChiCangQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        findViewById(R.id.stock_option_refresh).setOnClickListener(new ChiCangRefreshListener(this));
    }

    @Override
    protected void postFunds(CtrlDataReply funds) {
        post(new ChiCangLoadTask(this, funds));
    }

    @Override
    protected void postPositions(String[][] values, int[][] colors) {
        post(new ChiCangTableTask(this, values, colors));
    }

    /** The refresh was asked for: the positions shown go until the answer comes. */
    public static void onRefreshClicked(StockOptionChiCangQuery query) {
        updateTable(query, new String[0][], new int[0][]);
        query.findViewById(R.id.stock_option_empty).setVisibility(View.GONE);
    }
}
