/*
 * Runnable that shows the screen's message dialog with an invalid-quantity message and no confirm
 * listener.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

/*
 * 提示输入的数量有误
 */
public class ShowInvalidAmountTask implements Runnable {
	final MicroLoanAddPledgeNew pledge;
	
	public ShowInvalidAmountTask(MicroLoanAddPledgeNew pledge){
		this.pledge = pledge;
	}
	
	@Override
	public void run() {
		pledge.showRetMsgDialog("您输入的数量有误", null);
	}
}
