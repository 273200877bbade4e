package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanPledgeCC;

/**
 * Dialog button listener that only dismisses the dialog and triggers no other action.
 */
public class PledgeCCDismissClickListener implements DialogInterface.OnClickListener {

    final MicroLoanPledgeCC pledgeCC;

    public PledgeCCDismissClickListener(MicroLoanPledgeCC pledgeC) {
        this.pledgeCC = pledgeC;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
