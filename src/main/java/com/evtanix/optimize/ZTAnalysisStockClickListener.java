/*
 * Opens the stock when its name area is clicked.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.ZTAnalysisPage;

public class ZTAnalysisStockClickListener implements View.OnClickListener {

	final ZTAnalysisPage page;
	final ZTAnalysisStock stock;

	public ZTAnalysisStockClickListener(ZTAnalysisPage page,
			ZTAnalysisStock stock) {
		this.page = page;
		this.stock = stock;
	}

	@Override
	public void onClick(View v) {
		// Needs both the name and the code; the current settings are cleared before request 2205
		// is submitted with a StockInfo built from them.
		if (stock != null && stock.name != null && stock.code != null) {
			StockInfo info = new StockInfo(stock.name, stock.code, "3");
			RequestDispatcher.setCurrentSettings(null);
			RequestPacket request = new RequestPacket(1, 2205);
			RuntimeParam param = new RuntimeParam(1, info);
			param.prepare();
			request.setParam(param);
			RequestDispatcher.submitTask(request);

		}
	}
}
