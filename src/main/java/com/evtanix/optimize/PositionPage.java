/*
 * Keeps today's trade records for position calculations. refresh chooses a request path from the
 * trading session, and onDataUpdated rebuilds stockItems from a FundResponse; the constructor
 * starts capitalValues as an empty table.
 */
package com.evtanix.optimize;

import java.util.Hashtable;

public class PositionPage extends CapitalManager {

	/**
	 * 构造函数
	 */
	public PositionPage() {
		super(true);
		initCache();
	}

	/**
	 * 初始化缓存
	 */
	private void initCache() {
		capitalValues = new Hashtable<>();
	}

	public void refresh() {
		requestPositionData();
	}

	private void requestPositionData() {
		TradeDateCache cache = TradeDateCache.getInstance();
		// On a trade day outside session index 1, PositionRequestHandler fetches current data;
		// otherwise the records for the last trade date are requested.
		if (cache.isTradeDay() && cache.getSessionIndex() != 1) {
			PositionRequestHandler handler = new PositionRequestHandler(this);
			handler.request();
		} else {
			String date = cache.getLastTradeDate(true);
			PositionDataRequest request = new PositionDataRequest(this);
			request.requestByDate(date);
		}
	}

	@Override
	public void onDataUpdated(Response message) {
		// The list is emptied on every update, so any message other than a FundResponse leaves no
		// trades.
		if (message instanceof FundResponse) {
			FundResponse newsBundle = (FundResponse) message;
			if (stockItems != null) {
				stockItems.clear();
			}
			int rowNum = newsBundle.getCount();
			String[] stockCodes = newsBundle.getStringArray(2102);
			String[] stockBuyPrices = newsBundle.getStringArray(2129);
			String[] stockBuyNums = newsBundle.getStringArray(2128);
			String[] stockActionTypes = newsBundle.getStringArray(2109);
			// All four arrays must exist and match getCount(); otherwise the list stays empty
			// after the clear above.
			if (stockCodes != null && stockBuyPrices != null && stockBuyNums != null && stockActionTypes != null) {
				if (stockCodes.length == rowNum && stockBuyPrices.length == rowNum && stockBuyNums.length == rowNum
						&& stockActionTypes.length == rowNum) {
					// Only rows whose action text is exactly the sell or buy text and whose item
					// passes isValid() are kept; every other action is dropped.
					for (int i = 0; i < rowNum; i++) {
						TodayDealItem stockItem = new TodayDealItem();
						// 证券代码
						stockItem.stockCode = stockCodes[i];
						// 成交价格
						stockItem.price = stockBuyPrices[i];
						// 成交数量
						stockItem.num = stockBuyNums[i];
						// 卖出
						if ("卖出".equals(stockActionTypes[i])) {
							stockItem.isBuy = false;
							if (stockItem.isValid()) {
								stockItems.add(stockItem);
							}
						}
						// 买入
						else if ("买入".equals(stockActionTypes[i])) {
							stockItem.isBuy = true;
							if (stockItem.isValid()) {
								stockItems.add(stockItem);
							}
						}
					}
				}
			}
		} else {
			if (stockItems != null) {
				stockItems.clear();
			}
		}
	}

	final PacketField getPageInfo() {
		return null;
	}
}
