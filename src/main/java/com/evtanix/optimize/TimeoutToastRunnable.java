/*
 * Ends the refresh state of the list held by its XNJDZListTimeoutTask and shows a "request timed
 * out" toast, passing 2000 and 4 to ToastMaker.
 */
package com.evtanix.optimize;

class TimeoutToastRunnable implements Runnable {

    final XNJDZListTimeoutTask parent;

    TimeoutToastRunnable(XNJDZListTimeoutTask parent) {

	this.parent = parent;
    }

    @Override
    public void run() {
	parent.list.onRefreshComplete();
	ToastMaker.makeText(parent.list.getContext(), "请求超时", 2000,
		4).show();

    }
}
