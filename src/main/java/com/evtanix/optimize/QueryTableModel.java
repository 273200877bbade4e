/*
 * List model for an HbjjWtQuery page: table id 0, with names and ids taken from the page's column
 * names and column widths.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;

public class QueryTableModel extends BaseListModel {
    final HbjjWtQuery query;

    public QueryTableModel(HbjjWtQuery query) {
        super(query);
        this.query = query;
        tableId = 0;
        names = HbjjWtQuery.getColumnNames(query);
        ids = HbjjWtQuery.getColumnWidths(query);
    }
}
