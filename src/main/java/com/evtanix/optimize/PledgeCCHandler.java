package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanPledgeCC;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Handles pledge page messages on the looper of the thread that created it.
 */
public class PledgeCCHandler extends Handler {

    final MicroLoanPledgeCC pledgeCC;

    public PledgeCCHandler(MicroLoanPledgeCC pledgeC) {
        this.pledgeCC = pledgeC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // What 1 expects a FundResponse in obj; any other obj type is ignored.
            case 1:
                if (msg.obj instanceof FundResponse) {
                    MicroLoanPledgeCC.handleFundResponse(pledgeCC, (FundResponse) msg.obj);
                }
                break;
            // What 2 shows the login-first prompt. Other what values do nothing.
            case 2:
                ToastMaker
                        .makeText(
                                pledgeCC.getContext(),
                                pledgeCC.getContext().getResources()
                                        .getString(R.string.login_first), 4000,
                                ToastMaker.TYPE_INFO).show();
                break;
        }
    }
}
