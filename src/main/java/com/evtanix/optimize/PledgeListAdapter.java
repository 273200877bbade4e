package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.PledgePage;

public class PledgeListAdapter extends BaseListModel {
    final PledgePage page;

    public PledgeListAdapter(PledgePage page) {
        super(page);
        this.page = page;
        this.startIndex = 0;
        this.rows = PledgePage.getRows(page);
        this.columns = PledgePage.getColumns(page);
    }

}
