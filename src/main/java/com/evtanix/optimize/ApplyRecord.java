/*
 * Mutable row for the StockApplyFqsbOrZjbj list, holding one stock's code, name, market type,
 * volume and checked state.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyFqsbOrZjbj;

public class ApplyRecord
{
    /**
     * This flag is a boxed Boolean, but both constructors start it at false rather than null.
     */
    public Boolean checked;
    public String stockCode;
    public int volume;
    public String stockName;
    public String marketType;
    final StockApplyFqsbOrZjbj owner;

    private ApplyRecord(StockApplyFqsbOrZjbj stockApplyFqsbOrZjbj)
    {
        this.owner = stockApplyFqsbOrZjbj;
        checked = false;
    }

    // The second argument is only an access marker and is not used.
    public ApplyRecord(StockApplyFqsbOrZjbj stockApplyFqsbOrZjbj, StockApplyTextUpdater accessMarker)
    {
        this(stockApplyFqsbOrZjbj);
    }
}
