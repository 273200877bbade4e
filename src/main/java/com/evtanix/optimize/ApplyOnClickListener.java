/*
 * Click handler that calls StockApplyJksx.doApply on its owner with true, ignoring which view was
 * clicked.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyJksx;

public class ApplyOnClickListener implements View.OnClickListener
{
    final StockApplyJksx owner;

    public ApplyOnClickListener(StockApplyJksx stockApplyJksx)
    {
        owner = stockApplyJksx;
    }

    @Override
    public void onClick(View view)
    {
        StockApplyJksx.doApply(owner, true);
    }
}
