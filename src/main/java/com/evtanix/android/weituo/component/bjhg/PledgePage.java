package com.evtanix.android.weituo.component.bjhg;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PledgeHandler;
import com.evtanix.optimize.PledgeListAdapter;
import com.evtanix.optimize.PledgeListRefresher;
import com.evtanix.optimize.PledgeToastNotifier;

/**
 * 报价回购 质押券查询 (page_repurchase_pledge): the bonds pledged for the open quote-repo contracts
 * (2979/2005).
 */
public class PledgePage extends RePurChaseTablePage {

    private static final int[] COLUMN_IDS = {2135, 2102, 2103, 2126, 2129};
    private static final String[] COLUMN_NAMES = {"合同编号", "质押券代码", "质押券名称", "质押数量(张)", "质押金额"};

    public PledgePage(Context context, AttributeSet attrs) {
        super(context, attrs, 2005);
    }

    public static int[] getRows(PledgePage page) {
        return COLUMN_IDS;
    }

    public static String[] getColumns(PledgePage page) {
        return COLUMN_NAMES;
    }

    public static int[] getColumnIds(PledgePage page) {
        return COLUMN_IDS;
    }

    /** A table reply (from the page's handler). */
    public static void handleTableData(PledgePage page, FundResponse reply) {
        page.showTable(reply);
    }

    @Override
    BaseListModel createModel() {
        return new PledgeListAdapter(this);
    }

    @Override
    Runnable createRefresher(BaseListModel model, String[] names) {
        return new PledgeListRefresher(this, (PledgeListAdapter) model, names);
    }

    @Override
    Runnable createNoRecordNotice() {
        return new PledgeToastNotifier(this);
    }

    @Override
    protected Handler createHandler() {
        return new PledgeHandler(this);
    }
}
