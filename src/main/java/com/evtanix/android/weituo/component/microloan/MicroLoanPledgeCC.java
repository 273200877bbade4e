package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PledgeCCDismissClickListener;
import com.evtanix.optimize.PledgeCCHandler;
import com.evtanix.optimize.PledgeHeaderUpdateTask;
import com.evtanix.optimize.PledgeCCListModel;
import com.evtanix.optimize.PledgeToastTask;

/**
 * 质押持仓: the shares the account has pledged, by contract, at today's price (2601/21531).
 */
public class MicroLoanPledgeCC extends MicroLoanTablePage {

    /** Code, name, pledged shares, price, market value, contract no. */
    private static final int[] VALUES = {2102, 2103, 36811, 2127, 2129, 36800};
    private static final String[] TITLES = {"证券代码", "证券名称", "质押股数", "现价", "质押市值", "合同编号"};

    private String toastText = "";

    public MicroLoanPledgeCC(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = 21531;
    }

    public static String[] getTitles(MicroLoanPledgeCC page) {
        return TITLES;
    }

    public static int[] getValues(MicroLoanPledgeCC page) {
        return VALUES;
    }

    public static int[] getHeaderColors(MicroLoanPledgeCC page) {
        return page.headerColors(TITLES.length);
    }

    public static String getToastText(MicroLoanPledgeCC page) {
        return page.toastText;
    }

    /** Shows the pledged positions; tells the user when there are none. */
    public static void handleFundResponse(MicroLoanPledgeCC page, FundResponse reply) {
        PledgeCCListModel info = new PledgeCCListModel(page);
        page.fillModel(info, reply);
        page.post(new PledgeHeaderUpdateTask(page, info, info.names));
        if (info.rowCount == 0) {
            page.toastText = "您当前没有质押持仓";
            page.post(new PledgeToastTask(page));
        }
    }

    @Override
    protected Handler createHandler() {
        return new PledgeCCHandler(this);
    }

    @Override
    protected DialogInterface.OnClickListener createRetMsgListener(int code) {
        return new PledgeCCDismissClickListener(this);
    }
}
