/*
 * Holds one row's text and kind for SpecialQueryAdapter, where kind 0 means a title row.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoQueryForSpecial;

public class SpecialQueryItem {
	public String text;
	public int kind;
	final WeituoQueryForSpecial owner;
	public SpecialQueryItem(WeituoQueryForSpecial owner, String text, int kind){
		this.owner = owner;
		this.text = text;
		this.kind = kind;
	}
}
