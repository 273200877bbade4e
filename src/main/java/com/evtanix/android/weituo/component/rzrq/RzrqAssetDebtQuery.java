package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.optimize.AssetDebtAdapter;
import com.evtanix.optimize.AssetDebtHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 资产负债: the assets, debts and maintenance ratio of the credit account as a field list
 * (2604/20153, a one-row table).
 */
public class RzrqAssetDebtQuery extends RzrqPage {

    public static final int PAGE_ASSETS = 20153;

    private static final int WHAT_LOGIN = 1;
    private static final int WHAT_TABLE = 2;

    private Handler handler;
    private AssetDebtAdapter adapter;

    public RzrqAssetDebtQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_ASSETS;
    }

    @Override
    public void initRequest() {
        handler = new AssetDebtHandler(this, null);
        adapter = new AssetDebtAdapter(this, getContext());
        ((ListView) findViewById(R.id.rzrq_field_list)).setAdapter(adapter);
    }

    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN)) {
            request0("");
        }
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        handler.sendMessage(handler.obtainMessage(WHAT_TABLE, reply));
    }

    public static void handleQueryResult(RzrqAssetDebtQuery page, FundResponse reply) {
        page.readFirstRow(reply);
        page.adapter.notifyDataSetChanged();
    }

    public static String[] getTitles(RzrqAssetDebtQuery page) {
        return page.titles;
    }

    public static String[] getValues(RzrqAssetDebtQuery page) {
        return page.values;
    }
}
