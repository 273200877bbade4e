package com.evtanix.android.weituo.component.ggqq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The lists under the option order form: the positions (持仓, {@link StockOptionChicangList}) or
 * the cancellable orders (撤单, {@link StockOptionCheDanList}), one shown at a time as the tabs
 * above choose. It also names the columns of a position row.
 */
public class StockOptionChicangView extends LinearLayout {

    /**
     * Columns of a position: name, contracts, cost, available, price, floating profit, value,
     * code, kind, underlying, market.
     */
    private static final int[] DATA_IDS = {3951, 4091, 2147, 4085, 3617, 2129, 2124, 3950, 3955, 3957, 2108};
    /** The kinds of a position as shown, in the order of the counter's codes. */
    public static final String[] CHICANG_TYPE = {"权利", "义务", "备兑"};
    /** The counter's codes of the kinds: 0 long, 1 short, 2 covered. */
    public static final String[] CHICANG_TYPE_FROM_COUNTER = {"0", "1", "2"};

    private StockOptionChicangList chicangList;
    private StockOptionCheDanList cheDanList;

    public StockOptionChicangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int[] getDataIds() {
        return DATA_IDS;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        chicangList = (StockOptionChicangList) findViewById(R.id.stock_option_chicang_list);
        cheDanList = (StockOptionCheDanList) findViewById(R.id.stock_option_chedan_list);
    }

    /** The 持仓 tab: the positions, asked for again. */
    public void onChicangTxClick() {
        cheDanList.setVisibility(View.GONE);
        chicangList.setVisibility(View.VISIBLE);
        chicangList.request();
    }

    /** The 撤单 tab: the cancellable orders, asked for again. */
    public void onChedanTxClick() {
        chicangList.setVisibility(View.GONE);
        cheDanList.setVisibility(View.VISIBLE);
        cheDanList.requestByRefresh();
    }

    /** Both lists again (after an order). */
    public void refresh() {
        chicangList.request();
        cheDanList.requestByRefresh();
    }
}
