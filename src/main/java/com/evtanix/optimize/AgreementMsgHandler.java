/*
 * Handler for an RzrqAgreementMsgQuery page: message 1 shows the login_first toast, and message 2
 * builds a new AgreementMsgAdapter, stores it on the page, attaches it to the page's list view and
 * notifies it, so the list redraws from the page's current titles and values. Other codes are
 * ignored.
 */
package com.evtanix.optimize;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqAgreementMsgQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

@SuppressLint("HandlerLeak")
public class AgreementMsgHandler extends Handler {
    final RzrqAgreementMsgQuery page;

    public AgreementMsgHandler(RzrqAgreementMsgQuery page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastMaker.makeText(page.getContext(), page.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;
            case 2:
                RzrqAgreementMsgQuery.setQueryAdapter(page, new AgreementMsgAdapter(page));
                RzrqAgreementMsgQuery.getListView(page).setAdapter(RzrqAgreementMsgQuery.getQueryAdapter(page));
                RzrqAgreementMsgQuery.getQueryAdapter(page).notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
