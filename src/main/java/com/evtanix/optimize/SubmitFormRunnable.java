package com.evtanix.optimize;

import com.evtanix.android.component.qs.huafu.StockOptionAuthToSimulation;

public class SubmitFormRunnable implements Runnable {
	final private StockOptionAuthToSimulation simulation;

	public SubmitFormRunnable(StockOptionAuthToSimulation auth)
	{
		this.simulation = auth;
	}

    public void run() {
        StockOptionAuthToSimulation.getWebView(this.simulation).loadUrl("javascript:submits(0);");
    }
}
