/*
 * Posted by ListLoadTask after a successful load: ends the list's refresh state, gives the adapter
 * the collected items and reports the refresh.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.XNJDZList;

class LoadCompleteRunnable implements Runnable {

    final ListLoadTask parent;

    LoadCompleteRunnable(ListLoadTask parent) {

	this.parent = parent;
    }

    @Override
    public void run() {
	parent.list.onRefreshComplete();
	XNJDZList.getAdapter(parent.list).setItems(XNJDZList.getDataList(parent.list));
	XNJDZList.onDataRefreshed(parent.list);
	// A totalCount of zero still shows the empty view after the refresh.
	if (parent.list.totalcount == 0) {
	    XNJDZList.getEmptyView(parent.list).setVisibility(View.VISIBLE);
	}
    }
}
