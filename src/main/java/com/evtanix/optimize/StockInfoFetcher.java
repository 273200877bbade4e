/*
 * Resolves a stock's market id, name and type for a caller. requestStockInfo starts a
 * StockInfoRequestTask on the thread pool for a valid code, and the task reports back only through
 * handler messages. StockInfoHandler turns those messages into callback calls and into showing or
 * cancelling the waiting dialog, so both run on the thread that created this fetcher. Null input
 * or an invalid code goes straight to the callback unchanged. parseStockSearchData reads the
 * newline- and pipe-separated search reply, and updateStockInfo copies confirmed values into the
 * stored record.
 */
package com.evtanix.optimize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.UnsupportedEncodingException;

/**
 * 为了便于获取市场代码id，提供此工具类处理股票信息
 */
public class StockInfoFetcher {

	/**
	 * Created lazily on the first show and reused afterwards; reset dismisses it and drops it.
	 */
	private WaitingDialog waitingDialog;// 等待框

	@SuppressLint("HandlerLeak")
	Handler handler = new StockInfoHandler(this);

	/**
	 * Package-private so that StockInfoHandler can read it. While it is null, results are dropped.
	 */
	StockInfoCallback callback;

	final void showWaitingDialog() {
		if (RequestDispatcher.getActivityHost() == null) {
			Logger.logInfo("StockInfoHttpClient", "showWaitingDialog isRequestFinish");
			return;
		}
		Activity activity = RequestDispatcher.getActivityHost().getActivity();
		// A finishing activity gets no new dialog, but a dialog created earlier is still shown.
		if (waitingDialog == null && !activity.isFinishing()) {
			waitingDialog = new WaitingDialog(activity);
			waitingDialog.setNoticeText(activity.getResources().getString(R.string.waiting_dialog_notice));
		}
		if (waitingDialog != null) {
			waitingDialog.show();
		}
	}

	final void cancelWaitingDialog() {
		Logger.logInfo("StockInfoHttpClient", "cancelWaitingDialog");
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.cancel();
		}
	}

	/**
	 * 请求码表信息
	 * 
	 * @param srcStockInfo
	 */
	public void requestStockInfo(StockInfo srcStockInfo) {
		Logger.logInfo("StockInfoHttpClient", "getStockCodeMarketId");
		if (srcStockInfo != null) {
			requestByHttp(srcStockInfo);
		} else if (callback != null) {
			callback.onStockInfo(srcStockInfo);
		} else {
			Logger.logDebug("StockInfoHttpClient",
					"mStockInfoCallBack is null and srcStockInfo is null when execute getStockInfo() method");
		}
	}

	public void reset() {
		// Results still pending from a running task then find callback null, and the handler
		// ignores them.
		callback = null;
		if (waitingDialog != null) {
			waitingDialog.dismiss();
			waitingDialog = null;
		}
	}

	/**
	 * 通过http请求码表信息
	 * 
	 * @param srcStockInfo
	 */
	private void requestByHttp(StockInfo srcStockInfo) {
		Logger.logInfo("StockInfoHttpClient", "handleStockInfoByHttpRequest()");
		if (srcStockInfo != null && srcStockInfo.isStockCodeValid()) {
			String temp = HexinApplication.getInstance().getResources()
					.getString(R.string.stock_search_url);
			// The stock code fills the format string taken from resources.
			String url = String.format(temp, srcStockInfo.stockCode);
			ThreadPool.getScheduler().execute(new StockInfoRequestTask(this, srcStockInfo, url));
		} else if (callback != null) {
			callback.onStockInfo(srcStockInfo);
		} else {
			Logger
					.logInfo(
							"StockInfoHttpClient",
							"mStockInfoCallBack is null when execute handleStockInfoByHttpRequest method");
		}
	}

	/**
	 * 通过服务器返回的数据解析出stockInfo
	 * 
	 * @param responseList
	 * @param queryStockCode
	 * @return
	 */
	StockInfo parseStockSearchData(final String responseList, final String queryStockCode) {
		Logger.logInfo("StockInfoHttpClient", " parseStockSearchData");
		StockInfo stockInfo = null;
		if (responseList != null && !"".equals(responseList)) {
			String[] resultsArr = responseList.split("\n");
			// An exact match on the first field wins. Otherwise the first line is used if it has
			// four fields. For example, with "111|A|1|9\n222|B|1|9", query "222" yields B and
			// query "333" yields A.
			stockInfo = findStockInfo(resultsArr, queryStockCode);
			if (stockInfo == null) {
				String content = resultsArr == null || resultsArr.length <= 0 ? null : resultsArr[0];
				String[] infoArr = content == null ? null : content.split("\\|");
				if (infoArr != null && infoArr.length >= 4) {
					stockInfo = new StockInfo();
					stockInfo.stockCode = infoArr[0];
					stockInfo.stockName = infoArr[1];
					stockInfo.stockType = infoArr[2];
					stockInfo.marketId = infoArr[3];
				}
			}
		}
		return stockInfo;
	}

	private StockInfo findStockInfo(final String[] aResultsArr, final String code) {
		if (aResultsArr == null || aResultsArr.length == 0 || code == null) {
			return null;
		}
		StockInfo stockInfo = null;
		// 换行
		for (int i = 0; i < aResultsArr.length; i++) {
			String str = aResultsArr[i];
			// 分隔符
			String[] strArr = str.split("\\|");
			// split drops trailing empty fields, so "111|A||" has only 2 parts and is skipped.
			// Fields past the fourth are ignored.
			if (strArr != null && strArr.length >= 4 && code.equals(strArr[0])) {
				stockInfo = new StockInfo();
				stockInfo.stockCode = strArr[0];
				stockInfo.stockName = strArr[1];
				stockInfo.stockType = strArr[2];
				stockInfo.marketId = strArr[3];
				break;
			}
		}
		return stockInfo;
	}

	public void setCallback(StockInfoCallback callback) {
		this.callback = callback;
	}

	String decodeResponse(HttpAnswer msg) throws UnsupportedEncodingException {
		String content = null;
		// The charset is compared ignoring case, and any other or missing charset decodes as GBK.
		if ("GBK".equalsIgnoreCase(msg.charset)) {
			content = new String(msg.contentBytes, "GBK");
		} else if ("UTF-8".equalsIgnoreCase(msg.charset)) {
			content = new String(msg.contentBytes, "UTF-8");
		} else { // 未指定编码，即未在http head中找到charset，则用默认GBK编码
			content = new String(msg.contentBytes, "GBK");
		}
		return content;
	}

	void updateStockInfo(StockInfo old, StockInfo current) {
		// Mutates old in place and saves it only when current has a valid market id and name; a
		// null current changes nothing. old must be non-null.
		if (current != null && current.isMarketIdValid() && current.isStockNameValid()) {
			// 采用后台返回的marketId
			old.marketId = current.marketId;

			// 采用服务器返回的股票名称
			old.stockName = current.stockName;
			old.stockType = current.stockType;

			// 保存更新后的StockInfo
			RequestDispatcher.saveStockRecord(old);
		}
	}

}
