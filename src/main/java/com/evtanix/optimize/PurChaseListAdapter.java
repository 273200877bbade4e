/*
 * List model for the purchase page that uses table id 0 and reads its ids from getRows and its
 * names from getColumns once, at construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.PePurChaseLiuShui;

public class PurChaseListAdapter extends BaseListModel {
    final PePurChaseLiuShui page;

    public PurChaseListAdapter(PePurChaseLiuShui page) {
        super(page);
        this.page = page;
        this.tableId = 0;
        this.ids = PePurChaseLiuShui.getRows(page);
        this.names = PePurChaseLiuShui.getColumns(page);
    }

}
