/*
 * Holds one row's view, its index and its FundRecord. The page is fixed at construction, and the
 * AccountTextWatcher argument is ignored.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsg;

public class ViewHolder2 {

	private ViewHolder2(CNJJjjsg page){
		this.page = page;
	}

	public ViewHolder2(CNJJjjsg page, AccountTextWatcher marker){
		this(page);
	}

	final CNJJjjsg page;
	
    public View view;
    public int index;
    public FundRecord item;
}
