/*
 * Runnable that OptionPageDataReceiver posts through its page to show the built result text as a
 * dialog through showResultDialog.
 */
package com.evtanix.optimize;

class ShowResultDialogTask implements Runnable {
	final OptionPageDataReceiver owner;
	final String title;
	final StringBuffer content;

	ShowResultDialogTask(OptionPageDataReceiver owner, String title, StringBuffer content) {
		this.owner = owner;
		this.title = title;
		this.content = content;
	}

	@Override
	public void run() {
		owner.showResultDialog(title, content);
	}

}
