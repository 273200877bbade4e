package com.evtanix.android.weituo.component.bjhg;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RePurChaseDialogTask;
import com.evtanix.optimize.RePurChaseHandler;
import com.evtanix.optimize.RePurChaseListAdapter;
import com.evtanix.optimize.RePurChaseListRefresher;
import com.evtanix.optimize.RePurChaseToastNotifier;

/**
 * 报价回购 全部合约 (page_repurchase_queryalllist): the quote-repo contracts of the account, open and
 * repurchased (2979/2004); a text reply shows in a dialog (RePurChaseDialogTask).
 */
public class RePurChaseAllPage extends RePurChaseTablePage {

    private static final int[] COLUMN_IDS = {2135, 2102, 2103, 2126, 36821, 36752, 36640, 36641, 36634, 2105};
    private static final String[] COLUMN_NAMES = {"合同编号", "产品代码", "产品名称", "金额", "年收益率(%)", "期限(天)", "起始日期", "到期日期", "预约购回日", "状态"};

    public RePurChaseAllPage(Context context, AttributeSet attrs) {
        super(context, attrs, 2004);
    }

    public static int[] getRows(RePurChaseAllPage page) {
        return COLUMN_IDS;
    }

    public static String[] getColumns(RePurChaseAllPage page) {
        return COLUMN_NAMES;
    }

    public static int[] getColumnIds(RePurChaseAllPage page) {
        return COLUMN_IDS;
    }

    /** A table reply (from the page's handler). */
    public static void handleTableData(RePurChaseAllPage page, FundResponse reply) {
        page.showTable(reply);
    }

    @Override
    BaseListModel createModel() {
        return new RePurChaseListAdapter(this);
    }

    @Override
    Runnable createRefresher(BaseListModel model, String[] names) {
        return new RePurChaseListRefresher(this, (RePurChaseListAdapter) model, names);
    }

    @Override
    Runnable createNoRecordNotice() {
        return new RePurChaseToastNotifier(this);
    }

    @Override
    protected Handler createHandler() {
        return new RePurChaseHandler(this);
    }

    @Override
    protected void handleText(MessageResponse reply) {
        post(new RePurChaseDialogTask(this, reply.getName(), reply.getUrl()));
    }
}
