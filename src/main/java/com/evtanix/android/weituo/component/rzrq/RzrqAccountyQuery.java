package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.AccountyQueryHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 信用股东账户: the shareholder accounts of the credit account, one line per market
 * (2604/20154: 2171 market, 2106 shareholder account, 36725 state).
 */
public class RzrqAccountyQuery extends RzrqPage {

    public static final int PAGE_ACCOUNTS = 20154;

    private static final int WHAT_LOGIN = 1;
    private static final int WHAT_TABLE = 2;

    private Handler handler;
    private LinearLayout accountList;

    public RzrqAccountyQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_ACCOUNTS;
    }

    @Override
    public void initRequest() {
        handler = new AccountyQueryHandler(this, null);
        accountList = (LinearLayout) findViewById(R.id.rzrq_account_list);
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

    /** One line per account: market, account and state. */
    public static void handleQueryResult(RzrqAccountyQuery page, FundResponse reply) {
        page.accountList.removeAllViews();
        String[] markets = reply.getStringArray(2171);
        String[] accounts = reply.getStringArray(2106);
        String[] states = reply.getStringArray(36725);
        for (int r = 0; r < Math.max(reply.getCount(), 0); r++) {
            TextView line = new TextView(page.getContext());
            line.setPadding(16, 16, 16, 16);
            line.setText(markets[r] + "    " + accounts[r] + "    " + states[r]);
            page.accountList.addView(line);
        }
        if (reply.getCount() <= 0) {
            page.showMsgDialog(MSG_TYPE_NOTICE, page.getResources().getString(R.string.no_record_return));
        }
    }
}
