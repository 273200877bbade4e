/*
 * Runs the send-code button's countdown one step per run. It reposts itself on the owner's handler
 * every second until the count reaches zero, then restores the button.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.WeiTuoPhoneNumVerify;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeiTuoPhoneNumCountdownTask implements Runnable {
	final WeiTuoPhoneNumVerify owner;
	
	public WeiTuoPhoneNumCountdownTask(WeiTuoPhoneNumVerify owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// At zero the button gets its plain text back, is enabled and turns black, and the task is
		// not reposted.
		if (WeiTuoPhoneNumVerify.getCountdown(owner) == 0) {
			WeiTuoPhoneNumVerify.getSendCodeButton(owner).setText(
					WeiTuoPhoneNumVerify.getButtonText(owner));
			WeiTuoPhoneNumVerify.getSendCodeButton(owner).setEnabled(true);
			WeiTuoPhoneNumVerify.getSendCodeButton(owner).setTextColor(
					WeiTuoPhoneNumVerify.getSendCodeButton(owner).getResources().getColor(R.color.black));
		}
		else {
			// Shows the count before decrementing it. For example, a count of 3 shows "(3)", then
			// "(2)", then "(1)", and the fourth run restores the button.
			WeiTuoPhoneNumVerify.getSendCodeButton(owner).setText(
					WeiTuoPhoneNumVerify.getButtonText(owner) 
					+ "(" 
					+ WeiTuoPhoneNumVerify.getCountdown(owner) 
					+ ")");
			WeiTuoPhoneNumVerify.decreaseCountdown(owner);
			// The same instance is reposted, so one chain of runs lowers the count by one per
			// second.
			WeiTuoPhoneNumVerify.getHandler(owner).postDelayed(this, 1000);
		}
	}

}
