package com.evtanix.optimize;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

/**
 * One grid entry: its label, a drawable resource id for the icon, and the id passed to
 * handleEntryClick.
 */
public class HuaJinEntryItem {
	
	final FirstPageForHuaJin page;
	
	public HuaJinEntryItem(final FirstPageForHuaJin page) {
		this.page = page;
	}
	
	public String name;
	public int icon;
	public int actionId;
    
}
