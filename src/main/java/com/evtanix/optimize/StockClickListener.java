/*
 * On click, passes the currently selected stock of the PageSelectStock back to
 * PageSelectStock.selectStock, reading it when the click happens.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.PageSelectStock;

public class StockClickListener implements View.OnClickListener {
	
	final PageSelectStock stock;
	
	public StockClickListener(PageSelectStock stock){
		this.stock = stock;
	}
	
	@Override
	public void onClick(View v) {
		PageSelectStock.selectStock(stock, PageSelectStock.getSelectedStock(stock));
	}

}
