/*
 * Handles a tap on one grid cell. It builds a 2205 request carrying the cell's name and code, and
 * records the tap through BuriedPointCollector using the page's shared click-parameter map. It
 * then submits the request.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.GuzhiPage;

class GuzhiItemClickListener implements View.OnClickListener
{
	final String stockName;
	
	final String stockCode;

	final GuzhiListAdapter owner;

	GuzhiItemClickListener(GuzhiListAdapter owner, String stockName, String stockCode)
	{
		this.owner = owner;
		this.stockName = stockName;
		this.stockCode = stockCode;
	}
	
	@Override
	public void onClick(View v)
	{
		RequestPacket ap = new RequestPacket(1, 2205);
		StockInfo info = new StockInfo(stockName, stockCode);
		RuntimeParam req = new RuntimeParam(1, info);
		req.prepare();
		ap.setParam(req);

		// The map is shared with the page and is emptied right after onCollect is called, so
		// fenleiName goes with this one collection call and does not linger into the next tap.
		GuzhiPage.getClickParams(owner.page).put("fenleiName", stockName);

		BuriedPointCollector.getInstance(owner.page.getContext()).onCollect("","","", null, owner.page.getContext(), GuzhiPage.getClickParams(owner.page),
				"2205");

		// 清空Guzhipage的此Map
		GuzhiPage.getClickParams(owner.page).clear();
		
		RequestDispatcher.submitTask(ap);
	}
}
