/*
 * Runnable that shows the MicroLoanPledgeCC component's toast text in a Toast; the text is read
 * when the task runs, not when it is built.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.microloan.MicroLoanPledgeCC;

public class PledgeToastTask implements Runnable {

    final MicroLoanPledgeCC pledgeCC;

    public PledgeToastTask(MicroLoanPledgeCC pledgeC) {
        this.pledgeCC = pledgeC;
    }

    @Override
    public void run() {
        Toast.makeText(pledgeCC.getContext(), MicroLoanPledgeCC.getToastText(pledgeCC), 2000).show();
    }
}
