package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.DqhtDismissListener;
import com.evtanix.optimize.DqhtHandler;
import com.evtanix.optimize.DqhtHeaderRefreshTask;
import com.evtanix.optimize.DqhtListHeader;
import com.evtanix.optimize.DqhtRetMsgTask;
import com.evtanix.optimize.DqhtToastTask;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;

/**
 * 当前合约: the account's pledge-loan contracts that are not settled yet (2601/21521).
 */
public class WeituoMicroloanDqht extends MicroLoanTablePage {

    /** Contract no, code, name, pledged shares, loan, repaid, start, due, rate, cover ratio, status. */
    private static final int[] DATA_IDS = {36800, 2102, 2103, 36811, 36801, 36802, 36809, 36803, 36805, 36806, 36808};
    private static final String[] TABLE_HEADS = {"合同编号", "证券代码", "证券名称", "质押股数", "借款金额", "已还金额",
        "起始日", "到期日", "年利率", "履约保障比", "合同状态"};

    private String tipText = "";

    public WeituoMicroloanDqht(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = 21521;
    }

    public static int[] getDataIds(WeituoMicroloanDqht page) {
        return DATA_IDS;
    }

    public static String[] getTableHeads(WeituoMicroloanDqht page) {
        return TABLE_HEADS;
    }

    public static int[] getHeaderColors(WeituoMicroloanDqht page) {
        return page.headerColors(TABLE_HEADS.length);
    }

    public static String getTipText(WeituoMicroloanDqht page) {
        return page.tipText;
    }

    /** Shows the contracts of a reply; tells the user when there are none. */
    public static void handleResponse(WeituoMicroloanDqht page, FundResponse reply) {
        DqhtListHeader listHeader = new DqhtListHeader(page);
        page.fillModel(listHeader, reply);
        page.post(new DqhtHeaderRefreshTask(page, listHeader, listHeader.names));
        if (listHeader.rowCount == 0) {
            page.tipText = "您当前没有未了结的合约";
            page.post(new DqhtToastTask(page));
        }
    }

    @Override
    protected Handler createHandler() {
        return new DqhtHandler(this);
    }

    @Override
    protected Runnable createTextTask(MessageResponse reply) {
        return new DqhtRetMsgTask(this, reply);
    }

    @Override
    protected DialogInterface.OnClickListener createRetMsgListener(int code) {
        return new DqhtDismissListener(this);
    }
}
