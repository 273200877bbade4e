/*
 * Requests data for one stock and, when it arrives, feeds it to the page group, the primary item
 * group and the graph axes before refreshing the view. onInit registers the first request with the
 * host under requestId. requestStockData later replaces that request through the CurveController
 * singleton, and item id 20 triggers a resend for the current stock.
 */
package com.evtanix.optimize;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import java.util.HashMap;

public class FenshiUnit extends BaseCurveUnit {

	@Override
	public void onInit(String forDataProvider, CurveCtrlService host) {
		super.onInit(forDataProvider, host);
		// Set after the base init, so -1 overrides whatever the base class left in it.
		currentPeriod = -1;
		// Without a stock code, no request is registered.
		if (stockInfo != null && stockInfo.stockCode != null) {
			CurveParams request = new CurveParams();
			request.setPeriod(period);
			request.setDataType(dataType);
			request.setTechId(techId);
			request.setDataReady(true);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("stockcode", stockInfo.stockCode);
			params.put("marketcode", stockInfo.marketId);
			params.put("quan", String.valueOf(10));
			// The ggqq flag is added only on this initial request.
			if (ggqqEnabled) {
				params.put("ggqq", "true");
			}
			request.setParams(params);
			request.setFilter(this);
			host.addRequest(requestId, request);
			Log.i("FenshiUnit","FenshiUnit_notifyCurveCtrlInitComplete():RID=" + dataType + ", mCurrentPeriod=" + currentPeriod
					+ ", mCurrentTechId=" + techId);
		}
	}

	@Override
	public void onReceiveData(CurveResult result) {
		super.onReceiveData(result);
		if (result != null) {
			Log.i("FenshiUnit", "FenshiUnit_receiveData():techid="+result.getSourceId()+",dataCount="+result.getDataCount());
			this.result = result;
			TechCurveData data = this.result.getDataSource();
			PageGroup pageGroup = this.result.getPageGroup();
			ItemGroup primaryGroup = this.result.getPrimaryGroup();
			// start stays -1 when there is no page group or data; otherwise it is the last index
			// (9 for 10 records), and the page range covers every record.
			int start = -1;
			if (pageGroup != null && data != null) {
				pageGroup.setDataSource(data);
				int size = data.getCount();
				start = size - 1;
				setPageRange(pageGroup, 0, size);
			}
			if (primaryGroup != null && itemResult != null) {
				itemResult.setPrimaryGroup(primaryGroup);
				if (!isRefreshing()) {
					// 如果是切换的股票、周期，则初始化为absIdx为最有一个数据：
					primaryGroup.applyToItems(start, data);
				} else {
					// 更新数据：
					primaryGroup.applyToItems(getCurrentIndex(), data);
				}
			}
			CurveGraph graph = getGraph();
			if (graph != null) {
				graph.checkAxisRefresh();
				if (graph != null) {
					// Axes receive the page group even when it is null.
					for (Axis axis : graph.getAxes()) {
						axis.setData(pageGroup);
					}
				}
			}
			refreshView();
		}
	}

	@Override
	public void requestStockData(StockInfo sInfo) {
		if (sInfo != null && sInfo.stockCode != null) {
			CurveParams request = new CurveParams();
			request.setPeriod(period);
			request.setDataType(dataType);
			request.setTechId(techId);
			request.setDataReady(true);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("stockcode", sInfo.stockCode);
			params.put("marketcode", stockInfo.marketId);
			params.put("quan", String.valueOf(10));
			request.setParams(params);
			request.setFilter(this);
			// Replaces the request already held under requestId instead of adding another one.
			CurveController.getInstance().replaceRequest(requestId, request);
		}
	}

	@Override
	public void onItemEvent(CurveItem source, int itemId, MotionEvent event) {
		super.onItemEvent(source, itemId, event);
		// 刷新
		if (itemId == 20) {
			StockInfo stockInfo = this.getStockInfo();
			if (stockInfo != null && !TextUtils.isEmpty(stockInfo.stockCode)) {
				CurveController.getInstance().sendCurveRequest(stockInfo.stockCode, false);
			}
		}
	}
}
