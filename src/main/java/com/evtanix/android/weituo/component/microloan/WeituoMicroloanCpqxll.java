package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.CpqxllDismissListener;
import com.evtanix.optimize.CpqxllHandler;
import com.evtanix.optimize.CpqxllHeaderRefreshTask;
import com.evtanix.optimize.CpqxllListHeader;
import com.evtanix.optimize.CpqxllRetMsgTask;
import com.evtanix.optimize.CpqxllToastTask;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;

/**
 * 产品期限利率: the loan products (term and yearly rate) the broker offers (2601/21533).
 */
public class WeituoMicroloanCpqxll extends MicroLoanTablePage {

    /** Product code, term (days), yearly rate, smallest loan. */
    private static final int[] DATA_IDS = {36813, 36804, 36805, 36814};
    private static final String[] TABLE_HEADS = {"产品代码", "期限(天)", "年利率", "最低借款金额"};

    private String tipText = "";

    public WeituoMicroloanCpqxll(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = 21533;
    }

    public static int[] getDataIds(WeituoMicroloanCpqxll page) {
        return DATA_IDS;
    }

    public static String[] getTableHeads(WeituoMicroloanCpqxll page) {
        return TABLE_HEADS;
    }

    public static int[] getHeaderColors(WeituoMicroloanCpqxll page) {
        return page.headerColors(TABLE_HEADS.length);
    }

    public static String getTipText(WeituoMicroloanCpqxll page) {
        return page.tipText;
    }

    /** Shows the products of a reply; tells the user when there are none. */
    public static void handleResponse(WeituoMicroloanCpqxll page, FundResponse reply) {
        CpqxllListHeader listHeader = new CpqxllListHeader(page);
        page.fillModel(listHeader, reply);
        page.post(new CpqxllHeaderRefreshTask(page, listHeader, listHeader.names));
        if (listHeader.rowCount == 0) {
            page.tipText = "暂无可用的借款产品";
            page.post(new CpqxllToastTask(page));
        }
    }

    @Override
    protected Handler createHandler() {
        return new CpqxllHandler(this);
    }

    @Override
    protected Runnable createTextTask(MessageResponse reply) {
        return new CpqxllRetMsgTask(this, reply);
    }

    @Override
    protected DialogInterface.OnClickListener createRetMsgListener(int code) {
        return new CpqxllDismissListener(this);
    }
}
