/*
 * Holder for one update of a CapitalStockListTable: cell rows, cell colors and a column order,
 * sent as Message.obj to CapitalTableHandler.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.CapitalStockListTable;

public class CapitalTableData {

    /**
     * Read directly by CapitalTableHandler, which reads its length, so it must be non-null.
     */
    String[][] rows;
    int[][] colors;
    int[] order;
    final CapitalStockListTable table;

    public CapitalTableData(CapitalStockListTable t) {
        table = t;
    }

    public void setRows(String[][] rows) {
        this.rows = rows;
    }

    public void setColors(int[][] colors) {
        this.colors = colors;
    }

    public void setOrder(int[] order) {
        this.order = order;
    }

    public String[][] getRows() {
        return rows;
    }

    public int[][] getColors() {
        return colors;
    }
}
