package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;

public class QueryTableModel extends BaseTableModel {
    final HbjjWtQuery query;

    public QueryTableModel(HbjjWtQuery query) {
        super(query);
        this.query = query;
        // Starts sorted on column 0; names and widths are read from the page once, at
        // construction.
        sortColumn = 0;
        columnNames = HbjjWtQuery.getColumnNames(query);
        columnWidths = HbjjWtQuery.getColumnWidths(query);
    }
}
