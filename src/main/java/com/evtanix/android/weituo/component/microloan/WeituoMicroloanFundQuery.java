package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.FundQueryDialogTask;
import com.evtanix.optimize.FundQueryListHeader;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;

/**
 * 资金查询: the account's cash and what it owes on pledge loans (2601/21541); the columns are the
 * reply's.
 */
public class WeituoMicroloanFundQuery extends MicroLoanTablePage {

    public WeituoMicroloanFundQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = 21541;
    }

    @Override
    protected Handler createHandler() {
        return null;
    }

    @Override
    protected void handleTable(FundResponse table) {
        FundQueryListHeader columns = new FundQueryListHeader(this);
        columns.ids = table.getIds();
        columns.names = table.getNames();
        fillModel(columns, table);
        header.setModel(columns);
        header.setValues(columns.names, columns.ids);
        listview.setListHeader(header);
        simpleListAdapter.notifyDataSetChanged();
        if (columns.rowCount == 0) {
            post(new FundQueryDialogTask(this, "没有查询到数据"));
        }
    }

    @Override
    protected Runnable createTextTask(MessageResponse reply) {
        return new FundQueryDialogTask(this, reply.getUrl());
    }
}
