package com.evtanix.optimize;

import com.evtanix.android.component.qs.huafu.StockOptionAuthToSimulation;

class RzrqCheckRunnable implements Runnable 
{
	final RiskAskWebViewClient client;

	RzrqCheckRunnable(RiskAskWebViewClient riskaskwebviewclient1) 
	{
		client = riskaskwebviewclient1;
	}

	public void run() 
	{
		StockOptionAuthToSimulation.getWebView(this.client.simulation).loadUrl("javascript:isHaveRZRQZH();");
	}
}
