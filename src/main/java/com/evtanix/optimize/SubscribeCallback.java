/*
 * Channel from the adapter to the page for the subscribe flag and the total pre-occupied money.
 */
package com.evtanix.optimize;

public abstract interface SubscribeCallback {
	public abstract void enableSubscribe(boolean enabled);

	public abstract void updatePreMoney(double preMoney);
}
