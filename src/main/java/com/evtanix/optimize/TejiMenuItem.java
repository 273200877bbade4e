/*
 * A MenuListItem holding a title and a type; TejiMenuAdapter draws type 0 as a title row.
 */
package com.evtanix.optimize;

public class TejiMenuItem extends MenuListItem {

	public TejiMenuItem(String title, int type) {
		super(title, type);
	}

}
