/*
 * Handler for UI work posted by a MicroLoanEdxxQuery screen, chosen by the message's what code;
 * what codes it does not handle are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanEdxxQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class EdxxQueryHandler extends Handler {
    final MicroLoanEdxxQuery query;

    public EdxxQueryHandler(MicroLoanEdxxQuery query) {
        super();
        this.query = query;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 shows the login_first text, what 2 passes a FundResponse to the table handler, and
        // what 3 shows the return message.
        switch (msg.what) {
            // The text is read from resources on each message, so it follows the current locale.
            case 1:
                ToastMaker.makeText(query.getContext(),
                        query.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;
            case 2:
                // A payload that is not a FundResponse throws ClassCastException here.
                FundResponse newsBundle = (FundResponse) msg.obj;
                query.handleTableData(newsBundle);
                break;
            case 3:
                // A null payload throws NullPointerException through toString.
                query.showRetMsgDialog(msg.obj.toString());
                break;
        }
    }
}
