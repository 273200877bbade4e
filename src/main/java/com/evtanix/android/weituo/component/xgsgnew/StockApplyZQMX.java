package com.evtanix.android.weituo.component.xgsgnew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.evtanix.android.view.AutoScaleTextView;
import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.ZqmxColumnAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 中签明细 (page_weituo_stock_apply_zq, frame 3854): the account's new-share subscriptions and lots
 * (3846/20440: 2108 market, 2141 day, 2102 code, 2103 name, 2126 subscribed, 2128 won, 36848
 * paid, 36849 given up, 2105 state), one card a row with the market's mark.
 */
public class StockApplyZQMX extends MLinearLayout {

    public static final int FRAME = 3846;
    public static final int PAGE_LIST = 20440;

    private ZqmxColumnAdapter adapter;
    private ListView listView;
    private View emptyView;

    public StockApplyZQMX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_LIST;
        listView = (ListView) findViewById(R.id.xgsg_zq_list);
        emptyView = findViewById(R.id.xgsg_zq_empty);
        adapter = new ZqmxColumnAdapter(this, getContext(), R.layout.view_stock_apply_zq_item);
        listView.setAdapter(adapter);
    }

    /** A caption or value of a card's columns. */
    public static AutoScaleTextView createColumnView(StockApplyZQMX page, Context context) {
        AutoScaleTextView view = new AutoScaleTextView(context);
        view.setTextSize(14);
        view.setSingleLine(true);
        view.setPadding(0, 4, 0, 4);
        return view;
    }

    @Override
    public void onForeground() {
    }

    /** Loads the lots (the trading login first). */
    @Override
    public void request() {
        if (!WeituoQueryTablePage.isLoggedIn()) {
            WeituoQueryTablePage.openLogin();
            return;
        }
        super.request();
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        TableData table = XgsgTables.toTableData(reply);
        adapter.setTableData(table);
        adapter.setItems(table.rows);
        listView.setVisibility(table.rows.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(table.rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
