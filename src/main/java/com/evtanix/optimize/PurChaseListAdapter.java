package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.PePurChaseLiuShui;

public class PurChaseListAdapter extends BaseListModel {
    final PePurChaseLiuShui page;

    public PurChaseListAdapter(PePurChaseLiuShui page) {
        super(page);
        this.page = page;
        this.startIndex = 0;
        this.rows = PePurChaseLiuShui.getRows(page);
        this.columns = PePurChaseLiuShui.getColumns(page);
    }

}
