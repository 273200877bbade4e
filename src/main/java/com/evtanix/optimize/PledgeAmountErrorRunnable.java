/*
 * A Runnable that shows the pledge screen's invalid-amount error dialog. The dialog has no click
 * handler attached.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

public class PledgeAmountErrorRunnable implements Runnable {

	final MicroLoanAddPledge pledge;

	public PledgeAmountErrorRunnable(MicroLoanAddPledge microLoanAddPledge) {
		this.pledge = microLoanAddPledge;
	}

	@Override
	public void run() {
		pledge.showRetMsgDialog("您输入的金额有误", null);		
	}

}
