package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.ChicangBase;
import com.evtanix.optimize.ChicangNoSecurityMsgTask;
import com.evtanix.optimize.FundResponse;

/**
 * 专项头寸持仓: the securities of the special ("zx") quota with the shares granted, used and
 * left (2604/20760). Needs the special login of the first page.
 */
public class RzrqZxTcChicang extends RzrqTablePage {

    public static final int PAGE_POSITIONS = 20760;

    public RzrqZxTcChicang(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_POSITIONS;
    }

    @Override
    public void request() {
        if (checkCreditLogin(null, 0)) {
            request0("");
        }
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        ChicangBase positions = new ChicangBase(this);
        fillModel(positions, reply);
        if (header != null) {
            header.setModel(positions);
            header.setValues(positions.names, positions.ids);
        }
        simpleListAdapter.notifyDataSetChanged();
        if (positions.rowCount == 0) {
            post(new ChicangNoSecurityMsgTask(this));
        }
    }
}
