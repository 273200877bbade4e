package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.AgreementPageHolder;
import com.evtanix.optimize.AgreementReplyTask;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;

/**
 * 协议查询: the margin-trading agreements the customer signed, with the date and state
 * (2604/20152); a text reply is shown in a dialog.
 */
public class RzrqQueryAgreement extends RzrqTablePage {

    public static final int PAGE_AGREEMENTS = 20152;

    public RzrqQueryAgreement(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_AGREEMENTS;
    }

    @Override
    public void request() {
        if (checkCreditLogin(null, 0)) {
            request0("");
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof MessageResponse) {
            post(new AgreementReplyTask(this, response));
        } else {
            super.receive(response);
        }
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        AgreementPageHolder agreements = new AgreementPageHolder(this);
        fillModel(agreements, reply);
        if (header != null) {
            header.setModel(agreements);
            header.setValues(agreements.names, agreements.ids);
        }
        simpleListAdapter.notifyDataSetChanged();
    }
}
