/*
 * Builds the filter menu for a message page. Calling build replaces the groups list with a single
 * group that holds two items, one with code 0 and one with code -1. Both items have type 1 and
 * empty value and extra.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessagePage;

import java.util.ArrayList;

public class FilterMenuBuilder {
    final PushMessagePage page;
	private String title;
	private ArrayList<FilterGroup> groups;
	
	public FilterMenuBuilder(PushMessagePage page){
		this.page = page;
	}
	
	/**
	 * Each call discards any groups passed in earlier through setGroups and creates fresh objects;
	 * getGroups returns null before the first call unless setGroups was used.
	 */
	public void build(){
		groups = new ArrayList<FilterGroup>();
		ArrayList<FilterItem> temp = new ArrayList<FilterItem>();
		FilterGroup group = new FilterGroup(page);
		group.setTitle("消息列表");
		group.setHint("");
		FilterItem item = new FilterItem(page);
		item.setLabel("未读");
		item.setValue("");
		item.setExtra("");
		item.setCode("0");
		item.setType(1);
		FilterItem item2 = new FilterItem(page);
		item2.setLabel("全部");
		item2.setValue("");
		item2.setExtra("");
		item2.setCode("-1");
		item2.setType(1);
		temp.add(item);
		temp.add(item2);
		group.setItems(temp);
		groups.add(group);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<FilterGroup> getGroups() {
		return groups;
	}

	public void setGroups(ArrayList<FilterGroup> groups) {
		this.groups = groups;
	}
}
