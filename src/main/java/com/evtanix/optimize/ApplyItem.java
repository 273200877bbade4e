package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyJksx;

public class ApplyItem
{
    public Boolean checked;
    public String code;
    public String name;
    public String type;
    public double amount;
    public String remark;
    public String date;
    final StockApplyJksx owner;

    private ApplyItem(StockApplyJksx stockApplyJksx)
    {
        owner = stockApplyJksx;
        // Starts false rather than null, so unboxing it right after construction does not throw.
        checked = false;
    }

    // The second argument is only an access marker and is not used.
    public ApplyItem(StockApplyJksx stockApplyJksx, JksxFieldUpdater accessMarker)
    {
        this(stockApplyJksx);
    }
}
