/*
 * List model for the debt query page that fixes table id 4445 and takes its column ids and titles
 * from the page.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqDebtQueryPage;

public class RzrqDebtModel extends BaseListModel 
{
    final RzrqDebtQueryPage page;
    
    public RzrqDebtModel(RzrqDebtQueryPage page) {
        super(page);
        this.page = page;
        tableId = 4445;
        ids = RzrqDebtQueryPage.getDataIds(page);
        names = RzrqDebtQueryPage.getDataTitles(page);
    }
}
