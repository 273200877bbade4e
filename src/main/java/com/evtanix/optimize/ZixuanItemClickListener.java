/*
 * Click listener reused across rows of the NewsZixuan list. The adapter sets its item and position
 * on every bind, and a click submits a request packet with that row's stock name and code through
 * RequestDispatcher.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.NewsZixuan;

public class ZixuanItemClickListener implements View.OnClickListener {

	final NewsZixuan zixuan;

	private ZixuanNewsItem item;

	private int position;

	ZixuanItemClickListener(NewsZixuan zixuan) {
		this.zixuan = zixuan;
	}

	public void setItem(ZixuanNewsItem item) {
		this.item = item;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		sendStockRequest(item.getStockName(), item.getStockCode(), this.position);
	}

	private void sendStockRequest(String stockName, String stockCode, int position) {
		RequestPacket actionMessage = new RequestPacket(1, 2205);
		StockInfo stockItem = new StockInfo(stockName, stockCode);
		if (13 == NewsZixuan.getPageId(zixuan)
				|| 14 == NewsZixuan.getPageId(zixuan)
				|| 12 != NewsZixuan.getPageId(zixuan)) {
		}
		// The StockInfo is wrapped in a RuntimeParam, which is prepared and then attached to the
		// packet before submission.
		RuntimeParam eventParam = new RuntimeParam(1, stockItem);
		eventParam.prepare();
		actionMessage.setParam(eventParam);
		RequestDispatcher.submitTask(actionMessage);
	}

}
