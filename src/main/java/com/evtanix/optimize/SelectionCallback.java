/*
 * Callback that reports a selection by view id, selection type and index; QqhyPopupWindow
 * implements it.
 */
package com.evtanix.optimize;

public interface SelectionCallback {
	
	public void onSelected(int textViewId, int selectionType, int index);
	
}
