/*
 * Handler that turns messages for MicroLoanRepaymentC into UI work: what 1 shows the login-first
 * toast, what 2 and 4 pass a price reply or a message response to the component's static handlers,
 * and every other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanRepaymentC;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RepaymentCHandler extends Handler {

    final MicroLoanRepaymentC repaymentC;

    public RepaymentCHandler(MicroLoanRepaymentC repaymentC) {
        this.repaymentC = repaymentC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastMaker
                        .makeText(
                                repaymentC.getContext(),
                                repaymentC.getContext().getResources()
                                        .getString(R.string.login_first), 4000,
                                1).show();
                break;
            case 2:
                // Because of the instanceof check, a message whose obj is null or of another type
                // is dropped without a cast failure.
                if (msg.obj instanceof CtrlDataReply) {
                    MicroLoanRepaymentC.handlePriceResponse(repaymentC, (CtrlDataReply) msg.obj);
                }
                break;
            case 4:
                if (msg.obj instanceof MessageResponse) {
                    MicroLoanRepaymentC.handleMessageResponse(repaymentC, (MessageResponse) msg.obj);
                }
                break;
            default:
                break;

        }
    }
}
