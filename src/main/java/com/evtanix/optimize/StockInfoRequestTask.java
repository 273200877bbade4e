/*
 * Looks the stock up in the stored records first and asks the server only when that record is
 * missing or unusable. Results go through the fetcher's handler rather than to the callback
 * directly. A usable record is returned as is, or with the caller's name when the names differ.
 * The server path brackets the request with dialog messages and returns the parsed result, or the
 * caller's own info on failure.
 */
package com.evtanix.optimize;

import android.os.Message;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

class StockInfoRequestTask implements Runnable{

	private static final int HANDLER_GET_STOCKINFO_FROM_SERVER_FAIL = 1;
	private static final int HANDLER_GET_STOCKINFO_FROM_SERVER_SUCCESS = 2;
	private static final int HANDLER_GET_STOCKINFO_FROM_DB_SUCCESS = 3;
	/**
	 * Shares value 3 with the database code, so the handler cannot tell the two outcomes apart.
	 */
	private static final int HANDLER_GET_STOCKINFO_FROM_LOCAL = 3;
	private static final int HANDLER_LOADING_DIALOG_SHOW = 4;
	private static final int HANDLER_LOADING_CANCEL = 5;

	final StockInfoFetcher owner;
	final StockInfo stockInfo;
	final String url;
	
	StockInfoRequestTask(StockInfoFetcher owner, StockInfo stockInfo, String url) {
		this.owner = owner;
		this.stockInfo = stockInfo;
		this.url = url;
	}

	@Override
	public void run() {
		// 从数据库里找到的码表信息
		StockInfo dbStockInfo = RequestDispatcher.getStockRecord(stockInfo.stockCode);
		Logger.logInfo("StockInfoHttpClient", "EQgotoUnknownFrame \u67e5\u8be2\u6570\u636e\u5e93marketId="
				+ ((dbStockInfo == null) ? "null" : dbStockInfo.marketId));
		// A stored record is used only when its market id and name are valid and its market id is
		// neither "177" nor "178".
		if (dbStockInfo != null && dbStockInfo.isMarketIdValid() && dbStockInfo.isStockNameValid() && !TextUtils.equals(dbStockInfo.marketId, "177")
				&& !TextUtils.equals(dbStockInfo.marketId, "178")) {
			// Names are compared after trimming, so a difference only in surrounding spaces keeps
			// the stored record.
			if (stockInfo.isStockNameValid() && !stockInfo.stockName.trim().equals(dbStockInfo.stockName.trim())) {
				// 传入的股票名称与数据库中的不一致，以传入的股票名称为准
				StockInfo copyNewInfo = new StockInfo(dbStockInfo);
				copyNewInfo.stockName = stockInfo.stockName;
				Message message = owner.handler.obtainMessage(HANDLER_GET_STOCKINFO_FROM_DB_SUCCESS, copyNewInfo);
				owner.handler.sendMessage(message);
				// The copy has valid fields, so the stored record takes the caller's name and is
				// saved.
				owner.updateStockInfo(dbStockInfo, copyNewInfo);
			} else {
				// 返回数据库的码表信息
				Message message = owner.handler.obtainMessage(HANDLER_GET_STOCKINFO_FROM_DB_SUCCESS, dbStockInfo);
				owner.handler.sendMessage(message);
			}
		} else {
			try {
				// 请求服务器的码表信息
				owner.handler.sendEmptyMessage(HANDLER_LOADING_CANCEL);//如果loading没有取消掉，先取消
				owner.handler.sendEmptyMessage(HANDLER_LOADING_DIALOG_SHOW);
				// Returns the answer directly, so this pool thread waits here for the response.
				HttpAnswer msg = HttpRequestHelper.request(this.url, null, true);
				owner.handler.sendEmptyMessage(HANDLER_LOADING_CANCEL);

				// 请求码表信息
				if (msg != null) {
					Logger.logInfo("StockInfoHttpClient", " handleStockInfoByHttpRequest msg.code=" + msg.code);
					if (msg.code == 200) {
						// 判断是否有结果返回
						if (msg.contentBytes != null) {
							// 内容
							String responseStr = owner.decodeResponse(msg);
							if (responseStr != null && !"".equals(responseStr.trim())) {
								// 匹配股票码与后台返回的码表信息
								StockInfo newStockInfo = owner.parseStockSearchData(responseStr,
										stockInfo.stockCode);
								// 返回服务器返回的信息
								Message message = owner.handler.obtainMessage(HANDLER_GET_STOCKINFO_FROM_SERVER_SUCCESS,
										newStockInfo);
								owner.handler.sendMessage(message);
								// 更新本地的码表
								owner.updateStockInfo(stockInfo, newStockInfo);
								// Returns to skip the fallback message at the end.
								return;
							} else {
								Logger.logInfo("StockInfoHttpClient", " response content is null or other request is finished  when getStockInfoByHttpRequest");
							}
						} else {
							Logger.logInfo("StockInfoHttpClient", "msg.contentBytes==null when execute getStockInfoByHttpRequest method");
						}
					} else {
						// 服务器连接失败
						Message message = owner.handler.obtainMessage(HANDLER_GET_STOCKINFO_FROM_SERVER_FAIL, stockInfo);
						owner.handler.sendMessage(message);
						Logger.logInfo("StockInfoHttpClient", " http connected fail when getStockInfoByHttpRequest");
						return;
					}
				} else {
					Logger
							.logInfo("StockInfoHttpClient", " http request occur a badly problem when execute getStockInfoByHttpRequest() method");
				}
				// Reached for a null answer, no body or blank text. The caller's info goes back
				// unchanged as code 3.
				Message message = owner.handler.obtainMessage(HANDLER_GET_STOCKINFO_FROM_LOCAL, stockInfo);
				owner.handler.sendMessage(message);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (java.io.IOException e) {
				// No answer: as with a missing response, the loading notice goes and the caller's
				// info goes back unchanged.
				owner.handler.sendEmptyMessage(HANDLER_LOADING_CANCEL);
				owner.handler.sendMessage(owner.handler.obtainMessage(HANDLER_GET_STOCKINFO_FROM_LOCAL, stockInfo));
			}
		}
	}

}
