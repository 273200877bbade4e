package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.optimize.AgreementMsgAdapter;
import com.evtanix.optimize.AgreementMsgHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 信用合同信息: the credit contract of the account (number, limits, rates, term) as a field list
 * (2604/20155, a one-row table).
 */
public class RzrqAgreementMsgQuery extends RzrqPage {

    public static final int PAGE_CONTRACT = 20155;

    private static final int WHAT_LOGIN = 1;
    private static final int WHAT_SHOW = 2;

    private Handler handler;
    private ListView listView;
    private AgreementMsgAdapter queryAdapter;

    public RzrqAgreementMsgQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_CONTRACT;
    }

    @Override
    public void initRequest() {
        handler = new AgreementMsgHandler(this);
        listView = (ListView) findViewById(R.id.rzrq_field_list);
    }

    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN)) {
            request0("");
        }
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        readFirstRow(reply);
        handler.sendEmptyMessage(WHAT_SHOW);
    }

    public static String[] getTitles(RzrqAgreementMsgQuery page) {
        return page.titles;
    }

    public static String[] getValues(RzrqAgreementMsgQuery page) {
        return page.values;
    }

    public static ListView getListView(RzrqAgreementMsgQuery page) {
        return page.listView;
    }

    public static AgreementMsgAdapter getQueryAdapter(RzrqAgreementMsgQuery page) {
        return page.queryAdapter;
    }

    public static void setQueryAdapter(RzrqAgreementMsgQuery page, AgreementMsgAdapter adapter) {
        page.queryAdapter = adapter;
    }
}
