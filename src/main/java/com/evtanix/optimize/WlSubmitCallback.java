/*
 * Confirm callback that holds the entrust type, stock code and quantity for the list layout. On OK
 * it builds a WlSubmitRequest from itself and sends it, and the request reads these fields back
 * through its params reference.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjListLayoutLForWL;

public class WlSubmitCallback implements ConfirmCallback {

	final String entrustType;
	final String stockCode;
	final String quantity;
	final FjjjListLayoutLForWL layout;
	
	public WlSubmitCallback(FjjjListLayoutLForWL layout , String entrustType , String stockCode , String quantity) {
		this.layout = layout;
		this.entrustType = entrustType;
		this.stockCode = stockCode;
		this.quantity = quantity;
	}
	
	@Override
	public void onConfirm() {
		WlSubmitRequest request = new WlSubmitRequest(this);
		request.request();
	}

}
