/*
 * Holds one row for FirstpageListAdapter: the text to show and a type that picks the title or menu
 * layout.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.dyh.DYHZJGLFirstpage;

public class FirstpageListItem {

	public int type;// 0表示标题 1表示菜单名
	public String text;
	final DYHZJGLFirstpage page;

	public FirstpageListItem(DYHZJGLFirstpage page,String str, int type) {
		this.page = page;
		this.text = str;
		this.type = type;
	}

}
