/*
 * Field-less tag object; finding it under xn_empty lets the adapter reuse a view for a blank child
 * row.
 */
package com.evtanix.optimize;

/**
 * 
 * Empty item--placeholder
 * 
 */
public class XiNanEmptyHolder {
	XiNanEmptyHolder(){}
}
