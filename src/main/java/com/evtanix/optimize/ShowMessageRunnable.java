/*
 * Posted to the UI thread to show a message dialog: either the text of a WlSubmitRequest reply, or
 * the message of an hbJJjjsh page.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

public class ShowMessageRunnable implements Runnable {

	final String message;
	final WlSubmitRequest owner;
    final hbJJjjsh page;
	
	ShowMessageRunnable(WlSubmitRequest owner , String message) {
		this.owner = owner;
		this.page = null;
		this.message = message;
	}

    public ShowMessageRunnable(hbJJjjsh page) {
        this.message = null;
        this.owner = null;
        this.page = page;
    }
	
	@Override
	public void run() {
		// Built for an hbJJjjsh page, it shows that page's message dialog.
		if (page != null) {
			page.showMsgDialog(hbJJjjsh.getMsgType(page), hbJJjjsh.getMsgText(page));
			return;
		}
		// On this path owner is non-null, and its submit layout supplies the context.
		DialogHelper.showMessage(owner.params.layout.getContext(), message);
	}
}
