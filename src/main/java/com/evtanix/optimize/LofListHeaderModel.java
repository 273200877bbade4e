package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFListQueryPage;

/**
 * List model for the page header; rows start at index 0.
 */
public class LofListHeaderModel extends BaseListModel {
    final LOFListQueryPage page;

    public LofListHeaderModel(LOFListQueryPage page) {
        super(page);
        this.page = page;
        this.startIndex = 0;
        // Column ids and table data are read from the page when the model is built.
        this.columnIds = LOFListQueryPage.getColumnIds(page);
        this.tableData = LOFListQueryPage.getTableData(page);
    }
}
