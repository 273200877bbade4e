/*
 * Callback interface with one method receiving two int values.
 */
package com.evtanix.optimize;

public abstract interface DropListener {
	public abstract void drop(int paramInt1, int paramInt2);
}
