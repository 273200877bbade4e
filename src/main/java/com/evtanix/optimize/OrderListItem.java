/*
 * Plain holder for one option's display name, which OrderListAdapter reads for each row.
 */
package com.evtanix.optimize;

public class OrderListItem {
	
	private String name;

	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
