/*
 * Opens the target of the grid entry under a clicked cell on the first page.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.zheshang.FirstPageForZs;

class EntryItemClickListener implements View.OnClickListener {

	final FirstPageForZsEntryGridAdapter adapter;

	final int position;

	EntryItemClickListener(FirstPageForZsEntryGridAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// With 8 cells per page, cell 3 on page 2 maps to entry 19; pageIndex is read from the
		// adapter at click time.
		FirstPageForZs.gotoEntry(
				adapter.firstPage,
				FirstPageForZs.getEntryItems(adapter.firstPage).get(
						adapter.pageIndex * 8 + position).targetId);
	}

}
