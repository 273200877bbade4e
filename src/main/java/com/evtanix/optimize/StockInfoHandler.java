/*
 * Runs on the fetcher's thread. Codes 1 to 3 deliver msg.obj to the callback, 4 shows the waiting
 * dialog and 5 cancels it; other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

class StockInfoHandler extends Handler{
	
	final StockInfoFetcher owner;
	
	StockInfoHandler(StockInfoFetcher owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		int code = msg.what;
		switch (code) {
		case 1:// 服务器请求失败
		case 2:// 服务器返回码表信息
		case 3:// 数据库中的码表信息或原始信息
			Logger.logInfo("StockInfoHttpClient", "HANDLER_DATA_REVEIVE");
			// A null obj fails instanceof, so a null result never reaches the callback.
			if (owner.callback != null && msg.obj instanceof StockInfo) {
				owner.callback.onStockInfo((StockInfo) msg.obj);
			}
			break;
		case 4:
			owner.showWaitingDialog();
			break;

		case 5:
			owner.cancelWaitingDialog();
			break;

		default:
			break;
		}
	}
}
