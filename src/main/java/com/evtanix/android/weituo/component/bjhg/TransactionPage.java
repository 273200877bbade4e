package com.evtanix.android.weituo.component.bjhg;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.TransactionPageNoRecordToastRunnable;
import com.evtanix.optimize.TransactionPageHandler;
import com.evtanix.optimize.TransactionPageModel;
import com.evtanix.optimize.TransactionPageUpdater;

/**
 * 报价回购 成交查询 (page_repurchase_transactionlist): the quote-repo deals of the day (2979/2007).
 */
public class TransactionPage extends RePurChaseTablePage {

    private static final int[] COLUMN_IDS = {2142, 2109, 2102, 2103, 2126, 36821, 2135};
    private static final String[] COLUMN_NAMES = {"成交时间", "业务名称", "产品代码", "产品名称", "成交金额", "年收益率(%)", "合同编号"};

    public TransactionPage(Context context, AttributeSet attrs) {
        super(context, attrs, 2007);
    }

    /** The column ids of the header and the model. */
    public static int[] getColumnIds(TransactionPage page) {
        return COLUMN_IDS;
    }

    /** The column captions of the model. */
    public static String[] getColumnNames(TransactionPage page) {
        return COLUMN_NAMES;
    }

    /** A table reply (from the page's handler). */
    public static void showTable(TransactionPage page, FundResponse reply) {
        page.showTable(reply);
    }

    @Override
    BaseListModel createModel() {
        return new TransactionPageModel(this);
    }

    @Override
    Runnable createRefresher(BaseListModel model, String[] names) {
        return new TransactionPageUpdater(this, (TransactionPageModel) model, names);
    }

    @Override
    Runnable createNoRecordNotice() {
        return new TransactionPageNoRecordToastRunnable(this);
    }

    @Override
    protected Handler createHandler() {
        return new TransactionPageHandler(this);
    }
}
