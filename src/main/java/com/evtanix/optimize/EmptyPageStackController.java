/*
 * A CurrentPage that ignores every lifecycle call, request and notification and reports no top
 * page and no top data page; the only state it keeps is the tab index it was built with.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.os.Handler;

public class EmptyPageStackController extends CurrentPage{

	private int tabIndex;// 所属tab的索引.
	
	public EmptyPageStackController(Activity context, Handler handler,
			int index, String title) {
		super(context, handler);
		tabIndex = index;
	}
	
	@Override
	public void onForeground() {}
	
	@Override
	public void onBackground() {}
	
	@Override
	public void onRequest(RequestPacket requestPacket) {}
	
	@Override
	public void onRemove() {}
	
	@Override
	public void onNotify(NotifyEvent notifyEvent) {}

	/**
	 * Returns null, so callers that ask this tab for its top page get nothing to show.
	 */
	@Override
	public BasePage getTopPage() {
		return null;
	}

	@Override
	public SinglePage getTopDataPage() {
		return null;
	}

}
