package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.zheshang.FirstPageForZs;

/**
 * Opens the target of entry pageIndex * 8 + position, reading the adapter's page index at click
 * time.
 */
class EntryItemClickListener implements View.OnClickListener {

	final EntryGridAdapter4 adapter;

	final int position;

	EntryItemClickListener(EntryGridAdapter4 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		FirstPageForZs.gotoEntry(
				adapter.firstPage,
				((EntryItem4) FirstPageForZs.getEntryItems(adapter.firstPage).get(
						adapter.pageIndex * 8 + position)).targetId);
	}

}
