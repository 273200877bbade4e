/*
 * Callback that FlingRemoveListener calls with the dragged item's position.
 */
package com.evtanix.optimize;

public abstract interface RemoveListener {
	public abstract void remove(int paramInt);
}
