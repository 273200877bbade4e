package com.evtanix.optimize;

import android.widget.CompoundButton;

import com.evtanix.android.component.qs.huafu.StockOptionAuthToSimulation;

public class SimulationCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener 
{
	final StockOptionAuthToSimulation simulation;

	public SimulationCheckListener(StockOptionAuthToSimulation option)
	{
		this.simulation = option;
	}

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        StockOptionAuthToSimulation.getConfirmButton(simulation).setEnabled(flag);
    }
}
