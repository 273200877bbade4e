/*
 * Maps the ViewsController hooks onto the list: show and hide call the list's static helpers, and
 * init starts the list's first request.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjRelativeWithCCList;

public class CCListController implements ViewsController {

	final FjjjRelativeWithCCList list;
	
	public CCListController(FjjjRelativeWithCCList list) {
		this.list = list;
	}

	@Override
	public void onShow() {
		FjjjRelativeWithCCList.showList(list);
	}

	@Override
	public void onHide() {
		FjjjRelativeWithCCList.hideList(list);
	}

	@Override
	public void onInit() {
		list.initRequest();
	}

}
