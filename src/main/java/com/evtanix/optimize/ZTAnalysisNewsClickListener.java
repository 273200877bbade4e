/*
 * Opens a stock's news item when its row area is clicked, choosing the request by the news kind.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.ZTAnalysisPage;

public class ZTAnalysisNewsClickListener implements View.OnClickListener {

	final ZTAnalysisPage page;
	final ZTAnalysisNews news;
	final ZTAnalysisStock stock;

	public ZTAnalysisNewsClickListener(ZTAnalysisPage page,
			ZTAnalysisNews news, ZTAnalysisStock stock) {
		this.page = page;
		this.news = news;
		this.stock = stock;
	}

	@Override
	public void onClick(View v) {
		// Needs the news and the stock's code and name; if any of them is missing, the click is
		// ignored.
		if (news == null || stock == null || stock.code == null
				|| stock.name == null) {
			return;
		}
		// Kind pdf sends request 2265 with the url, title and date; kind news sends request 2209
		// with a FundInfo; any other kind does nothing.
		if ("pdf".equals(news.kind)) {
			// pdf新闻
			ContentModel model = new ContentModel();
			model.url = news.url;
			model.title = news.title;
			model.date = news.date;
			RequestBase dpPacket = new RequestPacket(1, 2265);
			RuntimeParam param = new RuntimeParam(42, model);
			dpPacket.setParam(param);
			RequestDispatcher.submitTask(dpPacket);
		} else if ("news".equals(news.kind)) {
			// web新闻
			FundInfo fundInfo = new FundInfo();
			fundInfo.setShortName(news.shortTitle);
			// The full name joins the stock name, the code and the title with spaces, so ABC,
			// 600000 and Results give ABC 600000 Results.
			fundInfo.setName(stock.name + " " + stock.code + " " + news.title);
			RequestBase reqPacket = new RequestPacket(1, 2209);
			RuntimeParam param = new RuntimeParam(37, null);
			param.setValue(fundInfo);
			reqPacket.setParam(param);
			RequestDispatcher.submitTask(reqPacket);
		}

	}

}
