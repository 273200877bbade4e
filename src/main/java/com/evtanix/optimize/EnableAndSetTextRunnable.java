/*
 * Runnable that, when run, enables the page's target view and puts the stored text on it, doing
 * nothing if the page has no target view yet.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

public class EnableAndSetTextRunnable implements Runnable {
	final MicroLoanByNum owner;
	final String text;

	public EnableAndSetTextRunnable(MicroLoanByNum owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	public void run() {
		// The target view is fetched again for each call instead of being cached, so a null view
		// skips both the enable and the text update.
		if (MicroLoanByNum.getTargetView(owner) != null) {
			MicroLoanByNum.getTargetView(owner).setEnabled(true);
			MicroLoanByNum.getTargetView(owner).setText(text);
		}
	}
}
