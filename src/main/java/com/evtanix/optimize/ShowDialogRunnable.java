/*
 * Calls PriceWarningRequest.showConfirmDialog with the stored title and content, passing code as
 * the money amount and extra as the buy type.
 */
package com.evtanix.optimize;

class ShowDialogRunnable implements Runnable {
	final PriceWarningRequest owner;
	final String title;
	final String content;
	final int code;
	final String extra;
	
	ShowDialogRunnable(PriceWarningRequest owner, String title, String content, int code, String extra){
		this.owner = owner;
		this.title = title;
		this.content = content;
		this.code = code;
		this.extra = extra;
	}
	
	@Override
	public void run() {
		owner.showConfirmDialog(title, content, code, extra);
	}

}
