package com.evtanix.android.weituo.component.xgsgnew;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.TableRow;

import java.util.ArrayList;
import java.util.List;

/** A table reply as the rows of the new-share lists (the column adapters' TableData). */
final class XgsgTables {

    private XgsgTables() {
    }

    static TableData toTableData(FundResponse reply) {
        TableData table = new TableData();
        table.columns.ids = reply.getIds() == null ? new int[0] : reply.getIds();
        table.columns.names = reply.getNames() == null ? new String[table.columns.ids.length] : reply.getNames();
        List<TableRow> rows = new ArrayList<TableRow>();
        int count = Math.max(reply.getCount(), 0);
        for (int r = 0; r < count; r++) {
            TableRow row = new TableRow();
            row.values = new String[table.columns.ids.length];
            row.valueIds = new int[table.columns.ids.length];
            for (int c = 0; c < table.columns.ids.length; c++) {
                String[] column = reply.getStringArray(table.columns.ids[c]);
                row.values[c] = column != null && r < column.length && column[r] != null ? column[r] : "";
            }
            rows.add(row);
        }
        table.rows = rows;
        return table;
    }
}
