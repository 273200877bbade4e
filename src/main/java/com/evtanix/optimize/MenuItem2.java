package com.evtanix.optimize;

/**
 * Menu row; type 0 makes it a disabled title row.
 */
public class MenuItem2 {
	public String title;
	public int type;

	public MenuItem2(String title, int type) {
		this.title = title;
		this.type = type;
	}
}
