package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJZH;

/**
 * Runnable that asks the owner to show its return-message dialog, using the title and text the
 * owner holds when the task runs.
 */
public class ZhRetMsgDialogTask implements Runnable {
	final JjphywJJZH owner;

    public ZhRetMsgDialogTask(JjphywJJZH owner) {
		this.owner = owner;
	}

	public void run() {
            owner.showRetMsgDialog(JjphywJJZH.getRetMsgTitle(owner),
                    JjphywJJZH.getRetMsgText(owner));
    }
}
