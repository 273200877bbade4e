package com.evtanix.optimize;

/**
 * Shows the submit reply text in a one-button dialog.
 */
class ShowMessageRunnable implements Runnable {

	final String message;
	final WlSubmitRequest owner;
	
	ShowMessageRunnable(WlSubmitRequest owner , String message) {
		this.owner = owner;
		this.message = message;
	}
	
	@Override
	public void run() {
		DialogHelper.showMessage(owner.params.layout.getContext(), message);
	}
}
