package com.evtanix.optimize;

import com.evtanix.android.component.qs.huafu.StockOptionAuthToSimulation;

public class ShowPageRunnable implements Runnable {

	final private StockOptionAuthToSimulation simulation;

	public ShowPageRunnable(StockOptionAuthToSimulation auth)
	{
		this.simulation = auth;
	}

    public void run() {
        StockOptionAuthToSimulation.getWebView(this.simulation).loadDataWithBaseURL(null, (StockOptionAuthToSimulation.getPageItems(this.simulation).get(StockOptionAuthToSimulation.getPageIndex(this.simulation))).html, "text/html", "UTF-8", null);
        StockOptionAuthToSimulation.updatePage(this.simulation, StockOptionAuthToSimulation.getPageIndex(this.simulation));
    }
}
