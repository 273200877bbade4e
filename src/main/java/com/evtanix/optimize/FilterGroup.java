/*
 * Plain holder for one titled group of filter choices on a message page: a title, a hint line and
 * its FilterItem list. All three start null until set, and FilterMenuBuilder fills them in.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessagePage;

import java.util.ArrayList;

public class FilterGroup {

	private String title;
	private String hint;
	private ArrayList<FilterItem> items;
	final PushMessagePage page;
	
	public FilterGroup(PushMessagePage page){
		this.page = page;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getHint() {
		return hint;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
	public ArrayList<FilterItem> getItems() {
		return items;
	}
	public void setItems(ArrayList<FilterItem> items) {
		this.items = items;
	}
	
}
