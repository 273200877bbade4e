/*
 * Dialog button listener for MicroLoanRepayment: with code 3008 it first calls request(). Then,
 * for any code, it posts message 7 to the component's handler (the code RepaymentHandler uses to
 * return to the list) and dismisses the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanRepayment;

public class RepaymentRequestClickListener implements
        DialogInterface.OnClickListener {

    final MicroLoanRepayment repayment;
    final int code;

    public RepaymentRequestClickListener(MicroLoanRepayment repayment, int code) {
        this.repayment = repayment;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (code == 3008) {
            this.repayment.request();
        }

        MicroLoanRepayment.getHandler(this.repayment).sendEmptyMessage(7);
        dialog.dismiss();
    }
}
