package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.CreditQueryDialogTask;
import com.evtanix.optimize.CreditQueryListHeader;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;

/**
 * 授信额度查询: the account's pledge-loan credit line, what is used and what is left (2601/21532); the columns are the
 * reply's.
 */
public class WeituoMicroloanCreditQuery extends MicroLoanTablePage {

    public WeituoMicroloanCreditQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = 21532;
    }

    @Override
    protected Handler createHandler() {
        return null;
    }

    @Override
    protected void handleTable(FundResponse table) {
        CreditQueryListHeader columns = new CreditQueryListHeader(this);
        columns.ids = table.getIds();
        columns.names = table.getNames();
        fillModel(columns, table);
        header.setModel(columns);
        header.setValues(columns.names, columns.ids);
        listview.setListHeader(header);
        simpleListAdapter.notifyDataSetChanged();
        if (columns.rowCount == 0) {
            post(new CreditQueryDialogTask(this, "没有查询到数据"));
        }
    }

    @Override
    protected Runnable createTextTask(MessageResponse reply) {
        return new CreditQueryDialogTask(this, reply.getUrl());
    }
}
