package com.evtanix.android.weituo.component.hkstock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股通查询 (frame 3185, the HK Connect home's 查询: 委托、成交、资金): one tab each for the HK
 * Connect orders of the day (3185/1811), its deals of the day (3185/1810) and its funds
 * (3185/1807), the page ids of the A-share queries under the HK Connect frame; the reply's table
 * shows below the tabs, a text reply in a dialog.
 */
public class HKStockQueryFirstPage extends FundTablePage implements View.OnClickListener {

    public static final int FRAME = 3185;
    private static final int[] TABS = {R.id.ggt_query_orders, R.id.ggt_query_deals, R.id.ggt_query_funds};
    private static final int[] PAGES = {1811, 1810, 1807};

    public HKStockQueryFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGES[0];
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(TABS[i] == v.getId());
            if (TABS[i] == v.getId()) {
                PAGE_ID = PAGES[i];
            }
        }
        request();
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        if (!readColumns(reply)) {
            return;
        }
        BaseListModel rows = new BaseListModel(this);
        fillRows(reply, rows);
        header.setModel(rows);
        header.setValues(columnNames, columnIds);
        listview.setListHeader(header);
        simpleListAdapter.notifyDataSetChanged();
    }
}
