/*
 * Table of string cells with a row count and a column id array, read by row index and column id.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

public class HKStockTable {
    private final TransactionHKStockNew page;
    public String[][] cells;
    public int[] columnIds;
    public int rowCount;

    public HKStockTable(TransactionHKStockNew page) {
        this.page = page;
    }

    /**
     * Finds the column by scanning columnIds: if id 2102 sits at index 1, it returns
     * cells[row][1]. A row out of range or an unknown id gives "--". columnIds must be set
     * whenever rowCount is positive.
     */
    public String getCell(int rowIndex, int colId) {
        if (rowCount > 0 && rowIndex >= 0 && rowIndex < rowCount) {
            int colIndex = -1;
            for (int i = 0; i < columnIds.length; i++) {
                if (columnIds[i] == colId) {
                    colIndex = i;
                    break;
                }
            }
            if (colIndex != -1) {
                return cells[rowIndex][colIndex];
            }
        }
        return "--";
    }
}
