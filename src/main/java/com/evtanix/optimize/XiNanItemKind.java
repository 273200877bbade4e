/*
 * Section kinds: AD sections show an ad row, and the number of kinds sizes the adapter's view-type
 * tables.
 */
package com.evtanix.optimize;

/**
 * category
 *
 */
public enum XiNanItemKind{
	AD, MEG
}
