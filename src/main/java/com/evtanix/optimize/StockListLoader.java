package com.evtanix.optimize;

import com.evtanix.android.weituo.component.XinguShengouPL;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;

/**
 * Fetches today's subscribable-stock list on the calling thread, stores it on the panel, then
 * signals the UI handler.
 */
public class StockListLoader implements Runnable {
	final XinguShengouPL pl;

	public StockListLoader(XinguShengouPL pl) {
		this.pl = pl;
	}

	@Override
	public void run() {
		try {
			HttpAnswer response = HttpRequestHelper.request(
					HexinApplication.getInstance().getResources()
							.getString(R.string.today_subscribe_stock_url), null,
					true);
			// The response body is decoded as GB2312. If the fetch or decoding fails, the stored
			// list is left as it was.
			XinguShengouPL.setStockListData(pl, new String(response.contentBytes, "gb2312"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Message 12 is sent even after a decoding failure. SubscribeHandler answers it with
		// handleStockList.
		XinguShengouPL.getUiHandler(pl).sendEmptyMessage(12);
	}
}
