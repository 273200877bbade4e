/*
 * List model for the all-repurchase page that uses table id 0 and reads its ids from getRows and
 * its names from getColumns once, at construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.RePurChaseAllPage;

public class RePurChaseListAdapter extends BaseListModel {
    final RePurChaseAllPage page;

    public RePurChaseListAdapter(RePurChaseAllPage page) {
        super(page);
        this.page = page;
        this.tableId = 0;
        this.ids = RePurChaseAllPage.getRows(page);
        this.names = RePurChaseAllPage.getColumns(page);
    }

}
