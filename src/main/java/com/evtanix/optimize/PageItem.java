package com.evtanix.optimize;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.component.qs.huafu.StockOptionAuthToSimulation;

public class PageItem
{

	final StockOptionAuthToSimulation simulation;
    public TextView subtitleView;
    public TextView titleView;
    public View views[];
    public String html;

    public PageItem(StockOptionAuthToSimulation auth)
    {
        this.simulation = auth;
    }
}
