/*
 * Routes messages posted for a cancel-order page to that page's static handlers. One constructor
 * binds a HbjjWtChedan and the other a MicroLoanChedan, so exactly one field is non-null, and
 * handleMessage picks its code table by which one is set. On the HbjjWtChedan side, what 1
 * forwards a FundResponse and what 3 shows the login_first toast for 4000 with style 1.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;
import com.evtanix.android.weituo.component.microloan.MicroLoanChedan;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ChedanHandler extends Handler {
    final HbjjWtChedan chedan;
    final MicroLoanChedan microLoanChedan;

    public ChedanHandler(HbjjWtChedan chedan) {
        this.chedan = chedan;
        this.microLoanChedan = null;
    }

    public ChedanHandler(MicroLoanChedan chedan) {
        super();
        this.chedan = null;
        this.microLoanChedan = chedan;
    }

    @Override
    public void handleMessage(Message message) {
        // A handler built for a MicroLoanChedan page reads its own codes.
        if (microLoanChedan != null) {
            handleMicroLoanMessage(microLoanChedan, message);
            return;
        }
        // The codes differ by page type: the login toast is 3 here but 2 for the micro-loan page.
        // Any other code is dropped, as is a what 1 whose obj is not a FundResponse, including a
        // null obj.
        switch (message.what) {
            case 1:
                if (message.obj instanceof FundResponse) {
                    HbjjWtChedan.handleFundResponse(chedan, (FundResponse) message.obj);
                }
                break;
            case 3:
                String msg = chedan.getContext().getResources().getString(R.string.login_first);
                ToastMaker.makeText(chedan.getContext(), msg, 4000, 1).show();
                break;
        }
    }

    private void handleMicroLoanMessage(MicroLoanChedan chedan, Message msg) {
        // what 1 passes table data on and ignores payloads that are not a FundResponse. what 2 shows
        // the login_first text. Other codes are ignored.
        switch (msg.what) {
            case 1:
                if (msg.obj instanceof FundResponse) {
                    MicroLoanChedan.processTableData(chedan, (FundResponse) msg.obj);
                }
                break;
            case 2:
                ToastMaker.makeText(chedan.getContext(),
                        chedan.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;
        }
    }
}
