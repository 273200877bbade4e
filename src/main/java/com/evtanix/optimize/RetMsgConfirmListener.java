package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

/**
 * Closes the result dialog of an add-pledge order and then has the page start again (message 6).
 */
public class RetMsgConfirmListener implements DialogInterface.OnClickListener {
    final MicroLoanAddPledgeNew pledge;

    public RetMsgConfirmListener(MicroLoanAddPledgeNew pledge) {
        this.pledge = pledge;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        MicroLoanAddPledgeNew.getHandler(pledge).sendEmptyMessage(6);
    }
}
