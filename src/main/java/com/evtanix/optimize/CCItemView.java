/*
 * Runtime item view whose only active behavior is the row click: onClickItem builds a request
 * packet of type 1 for this item id, attaches a param of kind 6 holding the row's column 2102
 * value, and submits it to the dispatcher. The controller, runtime-param and background hooks do
 * nothing, and getView returns a placeholder view.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.RelativeLayout;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjRelativeWithCCList;

public class CCItemView implements RuntimeItemView {

	final FjjjRelativeWithCCList list;
	final int itemId;
	
	public CCItemView(FjjjRelativeWithCCList list , int itemId) {
		this.list = list;
		this.itemId = itemId;
	}
	
	@Override
	public void setViewsController(ViewsController controller) {
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		
	}

	@Override
	public void onClickItem(TableData tableData , int position) {
		RequestPacket packet = new RequestPacket(1 , itemId);
		RuntimeParam param = new RuntimeParam(6 , tableData.getValue(position, 2102));
		packet.setParam(param);
		RequestDispatcher.submitTask(packet);
	}

	@Override
	public void onBackground() {
		
	}

	@Override
	public View getView() {
		// Zero-by-zero RelativeLayout params keep the placeholder from taking any space in its
		// parent.
		View view = new View(list.getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
		view.setLayoutParams(params);
		return view;
	}

}
