/*
 * Callback contract through which a BaseListModel reports which of its items was clicked, by
 * index.
 */
package com.evtanix.optimize;

/**
 * listmodel中item被点击时通知的listener
 */
public interface ItemClickListener {
	void onItemClick(BaseListModel owner, int index);
}
