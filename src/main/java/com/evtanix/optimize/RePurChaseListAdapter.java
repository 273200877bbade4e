package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.RePurChaseAllPage;

public class RePurChaseListAdapter extends BaseListModel {
    final RePurChaseAllPage page;

    public RePurChaseListAdapter(RePurChaseAllPage page) {
        super(page);
        this.page = page;
        this.startIndex = 0;
        this.rows = RePurChaseAllPage.getRows(page);
        this.columns = RePurChaseAllPage.getColumns(page);
    }

}
