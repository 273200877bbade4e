package com.evtanix.optimize;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.qs.huafu.StockOptionAuthToSimulation;

public class RiskAskWebViewClient extends WebViewClient {

	final StockOptionAuthToSimulation simulation;

	public RiskAskWebViewClient(StockOptionAuthToSimulation auth)
	{
		this.simulation = auth;
	}

	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		int pos = 0;
		if (url.contains("action=risk_ask_alert")) {
			pos = url.indexOf("^");
			url = url.substring(pos + 1);
			url = java.net.URLDecoder.decode(url);
			StockOptionAuthToSimulation.showAlert(this.simulation, url);
		} else {
			if (url.contains("action=req_risk_ask^")) {
				pos = url.indexOf("^");
				url = url.substring(pos + 1);
				RequestDispatcher.sendRequestDefault(2642, 22039,
						StockOptionAuthToSimulation.getInstanceId(this.simulation), "ctrlcount=1\nctrlid_0=3619\nctrlvalue_0=" + url);
			} else {
				if ((url != null || !"".equals(url))
						&& StockOptionAuthToSimulation.getPageIndex(this.simulation) < 2) {
					StockOptionAuthToSimulation.setPageLoading(this.simulation, true);
					webview.loadUrl(url);
				}
			}
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView webView, String URL) {
		super.onPageFinished(webView, URL);

		if (StockOptionAuthToSimulation.getPageIndex(this.simulation) == 2
				&& (StockOptionAuthToSimulation.getAccountInfo(this.simulation) != null
						&& !"".equals(StockOptionAuthToSimulation.getAccountInfo(this.simulation))
						|| StockOptionAuthToSimulation.getAccountDetail(this.simulation) != null && !""
						.equals(StockOptionAuthToSimulation.getAccountDetail(this.simulation)))) {

			this.simulation.post(new RzrqCheckRunnable(this));
		}
		return;
	}
}
