package com.evtanix.android.weituo.component.bjhg;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PurChaseHandler;
import com.evtanix.optimize.PurChaseListAdapter;
import com.evtanix.optimize.PurChaseListRefresher;
import com.evtanix.optimize.PurChaseToastNotifier;

/**
 * 报价回购 申请流水 (page_repurchase_sqliushui): every quote-repo application of the account, newest
 * first (2979/2006).
 */
public class PePurChaseLiuShui extends RePurChaseTablePage {

    private static final int[] COLUMN_IDS = {2141, 2142, 2109, 2102, 2103, 2126, 2135, 2105};
    private static final String[] COLUMN_NAMES = {"日期", "时间", "业务名称", "产品代码", "产品名称", "金额", "合同编号", "结果"};

    public PePurChaseLiuShui(Context context, AttributeSet attrs) {
        super(context, attrs, 2006);
    }

    public static int[] getRows(PePurChaseLiuShui page) {
        return COLUMN_IDS;
    }

    public static String[] getColumns(PePurChaseLiuShui page) {
        return COLUMN_NAMES;
    }

    public static int[] getColumnIds(PePurChaseLiuShui page) {
        return COLUMN_IDS;
    }

    /** A table reply (from the page's handler). */
    public static void handleTableData(PePurChaseLiuShui page, FundResponse reply) {
        page.showTable(reply);
    }

    @Override
    BaseListModel createModel() {
        return new PurChaseListAdapter(this);
    }

    @Override
    Runnable createRefresher(BaseListModel model, String[] names) {
        return new PurChaseListRefresher(this, (PurChaseListAdapter) model, names);
    }

    @Override
    Runnable createNoRecordNotice() {
        return new PurChaseToastNotifier(this);
    }

    @Override
    protected Handler createHandler() {
        return new PurChaseHandler(this);
    }
}
