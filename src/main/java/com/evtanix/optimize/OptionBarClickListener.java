/*
 * Callback with one no-argument method, invoked for a click on an option bar.
 */
package com.evtanix.optimize;

public interface OptionBarClickListener {

	public void onOptionBarClick();
}
