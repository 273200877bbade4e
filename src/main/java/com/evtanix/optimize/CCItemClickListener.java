/*
 * Forwards a row click to the runtime item view registered for the adapter's list, passing the
 * adapter's table data and the row position captured when the row was bound.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjRelativeWithCCList;

class CCItemClickListener implements View.OnClickListener {

	final CCListAdapter adapter;
	final int position;
	
	CCItemClickListener(CCListAdapter adapter , int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(FjjjRelativeWithCCList.getRuntimeItemView(adapter.list) != null){
			FjjjRelativeWithCCList.getRuntimeItemView(adapter.list).onClickItem(adapter.tableData, position);
		}
	}

}
