package com.evtanix.android.weituo.component.ggqq;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.optimize.ChedanClickListener;
import com.evtanix.optimize.ChicangClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The option order page (期权交易, frame 3616): the order form above, the tabs 持仓 / 撤单 and the
 * list the tab chooses below; a tab tells both the form and the lists.
 */
public class StockOptionTransFrameLayout extends LinearLayout {

    private StockOptionTransaction transaction;
    private StockOptionChicangView listComponent;

    public StockOptionTransFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        transaction = (StockOptionTransaction) findViewById(R.id.stock_option_transaction);
        listComponent = (StockOptionChicangView) findViewById(R.id.stock_option_lists);
        findViewById(R.id.view_chicang_click).setOnClickListener(new ChicangClickListener(this));
        findViewById(R.id.view_chedan_click).setOnClickListener(new ChedanClickListener(this));
    }

    public static StockOptionTransaction getTransactionComponent(StockOptionTransFrameLayout layout) {
        return layout.transaction;
    }

    public static StockOptionChicangView getListComponent(StockOptionTransFrameLayout layout) {
        return layout.listComponent;
    }
}
