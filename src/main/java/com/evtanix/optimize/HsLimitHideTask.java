/*
 * Runnable that hides the HS limit view on the owner's apply view. WeituoApplyRequest posts it
 * when a response count is negative.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

class HsLimitHideTask implements Runnable
{
    final WeituoApplyRequest parent;

    HsLimitHideTask(WeituoApplyRequest weituoApplyRequest)
    {
        parent = weituoApplyRequest;
    }

    @Override
    public void run()
    {
        WeituoStockApply.getApplyView(parent.owner).setHSLimitViewVisible(false);
    }
}
