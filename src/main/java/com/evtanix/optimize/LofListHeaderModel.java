/*
 * List model for an LOFListQueryPage using table 0. It takes the page's column ids as ids and its
 * table data as names at construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFListQueryPage;

public class LofListHeaderModel extends BaseListModel {
    final LOFListQueryPage page;

    public LofListHeaderModel(LOFListQueryPage page) {
        super(page);
        this.page = page;
        this.tableId = 0;
        this.ids = LOFListQueryPage.getColumnIds(page);
        this.names = LOFListQueryPage.getTableData(page);
    }
}
