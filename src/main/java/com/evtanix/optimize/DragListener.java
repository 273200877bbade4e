/*
 * Callback interface whose single method takes two int arguments.
 */
package com.evtanix.optimize;

public abstract interface DragListener {
	public abstract void drag(int paramInt1, int paramInt2);
}
