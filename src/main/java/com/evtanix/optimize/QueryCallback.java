/*
 * Single-method callback; onRefresh takes no arguments and returns nothing.
 */
package com.evtanix.optimize;

public interface QueryCallback{
	public void onRefresh();
}
