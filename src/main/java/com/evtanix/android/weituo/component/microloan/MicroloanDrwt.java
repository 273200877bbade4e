package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MicroloanDrwtHandler;
import com.evtanix.optimize.MicroloanDrwtTableModel;
import com.evtanix.optimize.MicroloanDrwtUpdateTask;
import com.evtanix.optimize.NoDataToastTask;

/**
 * 当日委托: today's pledge-loan orders (borrow, repay, add pledge, release, extension) with their
 * state (2601/21515).
 */
public class MicroloanDrwt extends MicroLoanTablePage {

    /** Order no, time, business, code, name, shares, amount, state. */
    static final int[] DATA_IDS = {2135, 2140, 2109, 2102, 2103, 2126, 2129, 2105};
    static final String[] DATA_HEADERS = {"委托编号", "委托时间", "业务类型", "证券代码", "证券名称", "数量", "金额", "状态"};

    public MicroloanDrwt(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = 21515;
    }

    public static int[] getDataIds(MicroloanDrwt page) {
        return DATA_IDS;
    }

    public static String[] getDataHeaders(MicroloanDrwt page) {
        return DATA_HEADERS;
    }

    public static int[] getHeaderColors(MicroloanDrwt page) {
        return page.headerColors(DATA_HEADERS.length);
    }

    /** Shows today's orders; tells the user when there are none. */
    public static void handleTableData(MicroloanDrwt page, FundResponse reply) {
        MicroloanDrwtTableModel tableModel = new MicroloanDrwtTableModel(page);
        page.fillModel(tableModel, reply);
        page.post(new MicroloanDrwtUpdateTask(page, tableModel, tableModel.names));
        if (tableModel.rowCount == 0) {
            page.post(new NoDataToastTask(page));
        }
    }

    @Override
    protected Handler createHandler() {
        return new MicroloanDrwtHandler(this);
    }
}
