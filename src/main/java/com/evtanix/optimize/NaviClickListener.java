/*
 * Click listener that keeps a StockOptionPageNavi reference but does nothing on click, since
 * onClick has an empty body.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionPageNavi;

public class NaviClickListener implements View.OnClickListener {


	final StockOptionPageNavi navi;
	
	public NaviClickListener(StockOptionPageNavi navi) {
		this.navi = navi;
	}
	
	@Override
	public void onClick(View v) {
		/* 点击不做处理 */
	}
	
}
