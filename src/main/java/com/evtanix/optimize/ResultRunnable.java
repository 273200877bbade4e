package com.evtanix.optimize;

import com.evtanix.android.component.qs.huafu.StockOptionAuthToSimulation;

public class ResultRunnable implements Runnable {
    final private StockOptionAuthToSimulation simulation;
	final private Response result;

	public ResultRunnable(StockOptionAuthToSimulation auth, Response response)
	{
		this.simulation = auth;
		this.result = response;
	}

    public void run() {
        StockOptionAuthToSimulation.showAlert(this.simulation, ((MessageResponse)this.result).getUrl());
    }
}
