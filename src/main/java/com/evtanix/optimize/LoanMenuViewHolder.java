/*
 * Keeps a row's name TextView in the view's tag so recycled rows skip findViewById.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.zheshang.LoanFirstPage;

public class LoanMenuViewHolder {
	
    TextView nameView;
    
    final LoanFirstPage page;

	LoanMenuViewHolder(LoanFirstPage page) {
		super();
		this.page = page;
	}
    
}
