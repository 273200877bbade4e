/*
 * Moves input focus to the PageSelectStock focus view when one exists; when there is no focus
 * view, run does nothing.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.PageSelectStock;

public class FocusRunnable implements Runnable {
	
	final PageSelectStock stock;
	
	public FocusRunnable(PageSelectStock stock){
		this.stock = stock;
	}

	@Override
	public void run() {
		if(PageSelectStock.getFocusView(stock) != null){
			PageSelectStock.getFocusView(stock).requestFocus();
		}
	}

}
