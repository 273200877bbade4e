/*
 * Dialog button listener for MicroLoanRepaymentC that always dismisses the dialog; only when built
 * with code 3008 does it first submit request packet 3426 to the dispatcher, and any other code
 * just closes the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanRepaymentC;

public class RepaymentCClickListener implements DialogInterface.OnClickListener {

    final MicroLoanRepaymentC repaymentC;
    final int code;

    public RepaymentCClickListener(MicroLoanRepaymentC repaymentC, int code) {
        this.repaymentC = repaymentC;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (code == 3008) {
            RequestPacket actionRequest = new RequestPacket(0, 3426);
            RequestDispatcher.submitTask(actionRequest);
        }
        dialog.dismiss();
    }
}
