package com.evtanix.optimize;

/**
 * Menu row; type 0 makes it a disabled title row.
 */
public class MenuListItem {
	public String title;
	public int type;

	public MenuListItem(String title, int type) {
		this.title = title;
		this.type = type;
	}
}
