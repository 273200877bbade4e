/*
 * Mutable holder of one int index, which starts at zero.
 */
package com.evtanix.optimize;

public class PageIndex {
	public int index = 0;
}
