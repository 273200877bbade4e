/*
 * List model for the pledge page that uses table id 0 and reads its ids from getRows and its names
 * from getColumns once, at construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.PledgePage;

public class PledgeListAdapter extends BaseListModel {
    final PledgePage page;

    public PledgeListAdapter(PledgePage page) {
        super(page);
        this.page = page;
        this.tableId = 0;
        this.ids = PledgePage.getRows(page);
        this.names = PledgePage.getColumns(page);
    }

}
