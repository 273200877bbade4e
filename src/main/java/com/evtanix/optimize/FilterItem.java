/*
 * Describes one selectable filter entry: display label, value, extra text, code and a type that
 * starts at 1. The public selected field starts at 0 and is written directly by other code.
 * PushMessageLoader stores the r code of its prompt response there.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessagePage;

public class FilterItem {

	private String label;
	private String value;
	private String extra;
	private String code;
	private int type;
	public int selected;
	final PushMessagePage page;
	
	public FilterItem(PushMessagePage page){
		this.page = page;
		type = 1;
		selected = 0;
	}
	
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
