package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyJksx;

/**
 * Message handler for StockApplyJksx that keeps the apply button in line with whether any item is
 * checked and switches between the list and empty layouts. Codes other than 2 to 5 are ignored.
 */
public class JksxHandler extends Handler
{
    final StockApplyJksx owner;

    public JksxHandler(StockApplyJksx stockApplyJksx)
    {
        owner = stockApplyJksx;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 2:
                // Enables the button only while it is disabled and at least one item is checked.
                // Code 3 does the opposite and disables it once no item is checked.
                if (!StockApplyJksx.getApplyButton(owner).isEnabled() && StockApplyJksx.hasCheckedItem(owner))
                {
                    StockApplyJksx.setApplyButtonEnabled(owner, true);
                }
                break;

            case 3:
                if (!StockApplyJksx.hasCheckedItem(owner))
                {
                    StockApplyJksx.setApplyButtonEnabled(owner, false);
                }
                break;

            // Code 4 shows the empty layout and code 5 shows the list.
            case 4:
                StockApplyJksx.getListLayout(owner).setVisibility(View.GONE);
                StockApplyJksx.getEmptyLayout(owner).setVisibility(View.VISIBLE);
                break;

            case 5:
                StockApplyJksx.getListLayout(owner).setVisibility(View.VISIBLE);
                StockApplyJksx.getEmptyLayout(owner).setVisibility(View.GONE);
                break;
        }
    }
}
