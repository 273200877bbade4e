/*
 * Data component that shows control value 36844 from a reply in the owner's value text; initView
 * does nothing.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyJksx;

public class JksxFieldUpdater extends BaseDataComponent
{
    final StockApplyJksx stockApply;

    public JksxFieldUpdater(StockApplyJksx stockApplyJksx)
    {
        this.stockApply = stockApplyJksx;
    }

    @Override
    public void initView()
    {
    }

    @Override
    public void handleCtrlData(CtrlDataReply response)
    {
        String value = response.getCtrlValue(36844);
        // A null or empty value is shown as "--".
        if (value == null || value.equals(""))
        {
            value = "--";
        }
        StockApplyJksx.getValueText(stockApply).setText(value);
    }
}
