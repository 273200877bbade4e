package com.evtanix.optimize;

import com.evtanix.android.component.qs.huafu.StockOptionAuthToSimulation;

public class ReloadPageRunnable implements Runnable {
    
	final private StockOptionAuthToSimulation simulation;

	public ReloadPageRunnable(StockOptionAuthToSimulation auth)
	{
		this.simulation = auth;
	}

    public void run() {
        StockOptionAuthToSimulation.updatePage(this.simulation, StockOptionAuthToSimulation.getReloadPageIndex(this.simulation));
    }
}
