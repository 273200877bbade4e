/*
 * Callback returning a boolean decision for a given int index.
 */
package com.evtanix.optimize;

public abstract interface IndexInterceptChecker {
	public abstract boolean needInterceptTouchEvent(int index);
}
