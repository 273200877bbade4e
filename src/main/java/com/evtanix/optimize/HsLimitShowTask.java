/*
 * Runnable that WeituoApplyRequest posts after storing the market limits. It copies the model's HS
 * limit into the view and then makes that view visible.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

class HsLimitShowTask implements Runnable
{
    final WeituoApplyRequest parent;

    HsLimitShowTask(WeituoApplyRequest weituoApplyRequest)
    {
        parent = weituoApplyRequest;
    }

    @Override
    public void run()
    {
        WeituoStockApply.getApplyView(parent.owner).setHSLimit(WeituoStockApply.getApplyModel(parent.owner).getHsLimit());
        WeituoStockApply.getApplyView(parent.owner).setHSLimitViewVisible(true);
    }
}
