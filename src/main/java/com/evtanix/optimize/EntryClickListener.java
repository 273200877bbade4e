/*
 * Click handler for one cell of an entry grid page; it passes the matching entry's actionId to
 * FirstPageForHuaJin.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

class EntryClickListener implements View.OnClickListener {
	
	final HuaJinEntryGridAdapter owner;
	final int position;
	
	EntryClickListener(final HuaJinEntryGridAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The index assumes 8 cells per grid page: pageIndex 1 and position 3 pick item 11.
		FirstPageForHuaJin.handleEntryClick(owner.page, FirstPageForHuaJin.getEntryItems(owner.page).get(owner.pageIndex * 8 + position).actionId);
	}
	
}
